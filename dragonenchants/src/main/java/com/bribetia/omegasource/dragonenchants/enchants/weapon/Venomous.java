/*
 * Enchantment for swords and axes in either hand. Its m_7677_ gives a living pTarget an f_19614_
 * effect through m_147207_, passing pAttacker along. Its level-dependent values are super's plus a
 * fixed offset, and m_6586_ returns 4.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class Venomous extends DragonEnchantment {

    public Venomous() {
        super(Rarity.UNCOMMON, DragonEnchantments.BLADES, DragonEnchantments.HANDS);
    }

    public int m_6183_(int pLevel) {
        return super.m_6183_(pLevel) + 5;
    }

    public int m_6175_(int pLevel) {
        return super.m_6175_(pLevel) + 15;
    }

    @Override
    public int m_6586_() {
        return 4;
    }

    public void m_7677_(LivingEntity pAttacker, Entity pTarget, int pLevel) {
        if (pTarget instanceof LivingEntity target) {
            // The duration is 20 plus 10 per level and the amplifier is 2 per level, so level 1
            // gives 30 and 2 and level 4 gives 60 and 8; the false and true are the ambient and
            // visible flags.
            target.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 20 + pLevel * 10, pLevel * 2, false, true), pAttacker);
        }
    }

}
