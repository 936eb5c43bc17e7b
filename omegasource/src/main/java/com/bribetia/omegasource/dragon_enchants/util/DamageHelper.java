package com.bribetia.omegasource.dragon_enchants.util;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageEffects;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class DamageHelper {
    /**
     * Always scales with difficulty, causes no exhaustion and uses burning effects. It is built
     * here rather than looked up, so it is wrapped with Holder.direct below.
     */
    public static final DamageType TRUE_DAMAGE = new DamageType("true_damage", DamageScaling.ALWAYS, 0F, DamageEffects.BURNING);

    /**
     * Use this to cause damage from a living entity source.
     */
    public static DamageSource causeTrueDamage(LivingEntity attacker) {
        // The attacker is both the direct and the causing entity.
        return new DamageSource(Holder.direct(TRUE_DAMAGE), attacker, attacker);
    }

    /**
     * Returns whether an entity is allowed to be collided with by the attacker.
     * False for the attacker itself, its teammates and animals it has tamed.
     *
     * @param toCollide The entity being collided with
     * @param attacker The entity performing the attack
     * @return If the entity can be collided with
     */
    public static boolean canCollideWith(Entity toCollide, Entity attacker) {
        if (attacker == toCollide) return false;
        // The null check keeps two entities that both have no team from counting as teammates.
        if (attacker.getTeam() != null && attacker.getTeam() == toCollide.getTeam()) return false;
        if (toCollide instanceof TamableAnimal tamable && tamable.getOwner() == attacker) return false;

        return true;
    }

    /**
     * Living pairs must also pass canAttack; other pairs only need the collision rules.
     */
    public static boolean canDamage(Entity hit, Entity attacker) {
        boolean attackable = true;
        if (attacker instanceof LivingEntity livingAttacker && hit instanceof LivingEntity livingHit) {
            attackable = livingAttacker.canAttack(livingHit);
        }

        return canCollideWith(hit, attacker) && attackable;
    }

}
