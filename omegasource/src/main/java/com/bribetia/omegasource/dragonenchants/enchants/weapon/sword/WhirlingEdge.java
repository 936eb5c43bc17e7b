/*
 * Declares an enchantment that passes rarity, category and slots straight to DragonEnchantment and
 * overrides nothing, so every value and behavior comes from that parent class.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.sword;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class WhirlingEdge extends DragonEnchantment {
    public WhirlingEdge(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] applicableSlots) {
        super(rarity, category, applicableSlots);
    }
}
