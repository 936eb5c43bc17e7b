/*
 * Helmet-slot enchantment that endermanEvent in DragonEnchantments reads to cancel enderman
 * teleports. m_6586_ returns 2, the one level that handler's enchLevel > 1 check adds range for.
 */
package com.bribetia.omegasource.dragonenchants.enchants.armour.helm;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class Enderference extends DragonEnchantment {


    public Enderference() {
        super(Rarity.VERY_RARE, EnchantmentCategory.ARMOR_HEAD, new EquipmentSlot[]{EquipmentSlot.HEAD});
    }

    @Override
    public int m_6586_() {
        return 2;
    }

    public int m_6183_(int pLevel) {
        // Gives 40 at level 1 and 50 at level 2.
        return 40 + (pLevel - 1) * 10;
    }

    public int m_6175_(int pLevel) {
        return super.m_6175_(pLevel) + 15;
    }

}
