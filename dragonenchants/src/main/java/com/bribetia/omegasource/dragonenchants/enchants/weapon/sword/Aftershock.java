/*
 * Defines a rare weapon enchantment for the HANDS slots. Its m_7677_ hook makes an explosion that
 * leaves blocks intact, centred on the target and raised by m_20192_ / 3 times the level. The
 * explosion's power is 0.5 plus 0.35 per level above 1, so level 3 gives 1.2. Living targets are
 * then pushed along the x and z of the attacker's m_20154_, scaled by the level, and slightly
 * downward.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.sword;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

public class Aftershock extends DragonEnchantment {

    public Aftershock() {
        super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, DragonEnchantments.HANDS);
    }

    @Override
    public void m_7677_(LivingEntity pAttacker, Entity pTarget, int pLevel) {
        Level level = pAttacker.f_19853_;
        // Deal AoE damage
        level.m_46518_(pAttacker, pTarget.f_19854_, pTarget.f_19855_ + pTarget.m_20192_() / 3.0f * pLevel, pTarget.f_19856_, 0.5f + (pLevel - 1) * 0.35f, false, Explosion.BlockInteraction.NONE);
        // Launch
        if (pTarget instanceof LivingEntity)
            pTarget.m_5997_(pAttacker.m_20154_().f_82479_ * pLevel, -0.0675 * pLevel, pAttacker.m_20154_().f_82481_ * pLevel);

    }

    public int m_6586_() {
        return 3;
    }

    /**
     * Starts at 10 for level 1 and grows by 20 per level, so level 3 gives 50.
     */
    public int m_6183_(int pEnchantmentLevel) {
        return 20 * (pEnchantmentLevel - 1) + 10;
    }

    /**
     * Stays 20 above m_6183_ for the same level, so level 3 gives 70.
     */
    public int m_6175_(int pEnchantmentLevel) {
        return this.m_6183_(pEnchantmentLevel) + 20;
    }

    public boolean isAllowedOnBooks() {
        return super.isAllowedOnBooks();
    }
}
