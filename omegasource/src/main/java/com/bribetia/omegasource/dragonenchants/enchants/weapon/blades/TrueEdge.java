/*
 * Defines a very rare enchantment for the BLADES category and HANDS slots whose two level formulas
 * build on the parent's values. handleDamage applies one more call to the given DamageSource for
 * each level from 1 to 3.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.blades;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.enchantment.Enchantment;

public class TrueEdge extends DragonEnchantment {

    public TrueEdge() {
        super(Enchantment.Rarity.VERY_RARE, DragonEnchantments.BLADES, DragonEnchantments.HANDS);
    }

    @Override
    public int m_44702_() {
        return 1;
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public int m_6183_(int enchLevel) {
        // The parent value is doubled and 10 is added, so a parent value of 5 gives 20.
        return super.m_6183_(enchLevel) * 2 + 10;
    }

    @Override
    public int m_6175_(int enchLevel) {
        return super.m_6175_(enchLevel) + 20;
    }

    public static void handleDamage(DamageSource source, int level) {
        if (level < 1) return;
        source.m_238403_();
        if (level > 1) source.m_19382_();
        if (level > 2) source.m_19380_();
    }
}
