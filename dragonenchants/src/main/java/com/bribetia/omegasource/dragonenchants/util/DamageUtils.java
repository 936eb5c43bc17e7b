package com.bribetia.omegasource.dragonenchants.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Shared checks for whether an attacker may hit an entity.
 */
public class DamageUtils {
    /**
     * Entity Collision Check
     *
     * @param toCollide The potential entity being collided with
     * @param attacker  The entity attempting the collision
     * @return If the entity can be collided with
     */
    public static boolean canCollideWith(Entity toCollide, Entity attacker) {
        if (attacker == toCollide) {
            return false;
        } else if (attacker.m_5647_() != null && attacker.m_5647_() == toCollide.m_5647_()) {
            return false; //On the same team
        } else {
            // Both directions must agree; either side refusing blocks it.
            return toCollide.m_7337_(attacker) && attacker.m_7337_(toCollide);
        }
    }

    public static boolean canDamage(Entity hit, Entity attacker) {
        // Two living entities use only the living check; the team test in canCollideWith is not
        // applied to them.
        if (attacker instanceof LivingEntity livingAttacker && hit instanceof LivingEntity livingHit) {
            return livingAttacker.m_6779_(livingHit);
        } else {
            return canCollideWith(hit, attacker);
        }
    }
}
