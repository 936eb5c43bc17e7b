/*
 * Passes rarity, category and slots straight up. With no no-argument constructor, it can't be
 * registered through a ::new Supplier like the others.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DragonSlayer extends DragonEnchantment {

    public DragonSlayer(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }
}
