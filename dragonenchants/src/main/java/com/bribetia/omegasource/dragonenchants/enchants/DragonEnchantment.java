/*
 * Abstract base for this mod's enchantments: it adds nothing and hands rarity, category and slots
 * to Enchantment, so every registry field can share one type.
 */
package com.bribetia.omegasource.dragonenchants.enchants;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public abstract class DragonEnchantment extends Enchantment {

    public DragonEnchantment(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

}
