/*
 * Weapon enchantment for either hand whose m_7677_, on a living target, adds pLevel of extra
 * damage from DamageSource.f_19312_. Above level 2 it also applies an f_19597_ effect. m_6586_
 * returns 5.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class WaterAspect extends DragonEnchantment {

    public WaterAspect() {
        super(Rarity.UNCOMMON, DragonEnchantments.WEAPONS, DragonEnchantments.HANDS);
    }

    public int m_6183_(int pLevel) {
        // Gives 11 at level 1 and 51 at level 5.
        return 1 + (pLevel * 10);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    public void m_7677_(LivingEntity pAttacker, Entity pTarget, int pLevel) {
        if (pTarget instanceof LivingEntity target) {
            pTarget.f_19802_ = 0; // The hit itself left the target immune to smaller damage
            // The amount is pLevel itself, so level 5 adds 5 to the weapon's own hit.
            pTarget.m_6469_(DamageSource.f_19312_, pLevel);
            if (pLevel > 2) {
                // The duration is 20 plus 2 per level and the amplifier is pLevel - 3, so level 3
                // gives 26 and 0 and level 5 gives 30 and 2.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20 + pLevel * 2, pLevel - 3));
            }
        }
    }

}
