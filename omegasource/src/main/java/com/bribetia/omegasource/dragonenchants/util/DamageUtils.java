/*
 * Decides whether one entity may hit another: canDamage adds an m_6779_ check for living pairs to
 * canCollideWith, which rejects self, matching non-null m_5647_ values and the attacker's own
 * tame, then needs m_7337_ to hold both ways.
 */
package com.bribetia.omegasource.dragonenchants.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class DamageUtils {

    public static boolean canCollideWith(Entity toCollide, Entity attacker) {
        if (attacker == toCollide)
            return false;
        // The null check keeps two entities that both return null from being treated as a match.
        if (attacker.m_5647_() != null && attacker.m_5647_() == toCollide.m_5647_())
            return false;
        if (toCollide instanceof TamableAnimal tame && tame.m_21826_() == attacker)
            return false;
        return toCollide.m_7337_(attacker) && attacker.m_7337_(toCollide);
    }

    public static boolean canDamage(Entity hit, Entity attacker) {
        boolean attackable = true;
        // If either entity is not a LivingEntity, attackable stays true and canCollideWith alone
        // decides.
        if (attacker instanceof LivingEntity livingAttacker && hit instanceof LivingEntity livingHit)
            attackable = livingAttacker.m_6779_(livingHit);
        return canCollideWith(hit, attacker) && attackable;
    }

}
