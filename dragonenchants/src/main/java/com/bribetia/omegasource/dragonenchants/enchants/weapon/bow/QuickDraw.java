/*
 * Defines a DragonEnchantment subclass with no behaviour of its own; its only constructor passes
 * rarity, category and applicable equipment slots unchanged to the superclass.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.bow;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class QuickDraw extends DragonEnchantment {
    public QuickDraw(Enchantment.Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }
}
