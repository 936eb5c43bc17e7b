/*
 * Decides whether one entity may hit or damage another, and builds an attacker-linked damage
 * source named "true"; canDamage combines the canCollideWith checks with a living-entity check.
 */
package com.bribetia.omegasource.dragonenchants.util;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class DamageHelper {
    // Damage attributed to the given entity that bypasses armor and other protections.
    public static DamageSource causeTrueDamage(LivingEntity pEntity) {
        return new EntityDamageSource("true", pEntity).m_19380_().m_238403_().m_19382_();
    }

    public static boolean canCollideWith(Entity hit, Entity attacker) {
         if (attacker == hit) return false;
         // Checking for null first stops two entities whose m_5647_ both return null from counting
         // as a match and blocking the hit.
         if (attacker.m_5647_() != null && attacker.m_5647_() == hit.m_5647_()) return false;
         if (hit instanceof TamableAnimal tamable && tamable.m_21826_() == attacker) return false;
         return true;
    }

    public static boolean canDamage(Entity hit, Entity attacker) {
        // Defaults to true, so when either entity is not living, only canCollideWith decides the
        // result.
        boolean attackable = true;
        if (attacker instanceof LivingEntity livingAttacker && hit instanceof LivingEntity livingHit) {
            attackable = livingAttacker.m_6779_(livingHit);
        }
        return canCollideWith(hit, attacker) && attackable;
    }
}
