/*
 * Defines a very rare enchantment for breakable items across the six slots of
 * DragonEnchantments.ALL. Its static handleDeath is called by the death handler in
 * DragonEnchantments with the killer's level, and it adjusts each of the killer's stacks that
 * carry the enchantment.
 */
package com.bribetia.omegasource.dragonenchants.enchants;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Works with any equipment slot
 * Any killing blow repairs the enchanted equipment by a fifth of the victim's max health.
 */
public class Devour extends DragonEnchantment {
    public Devour() {
        super(Rarity.VERY_RARE, EnchantmentCategory.BREAKABLE, DragonEnchantments.ALL);
    }

    @Override
    public int m_6183_(int pLevel) {
        return 20;
    }

    @Override
    public int m_6175_(int pLevel) {
        return 60;
    }

    public int m_6586_() {
        return 1;
    }

    public static void handleDeath(DragonEnchantment enchant, int level, LivingEntity attacker, LivingEntity hurt){
        // A level below 1 means the killer has none of this enchantment, so no stack is touched.
        if(level < 1) return;
        Iterable<ItemStack> equipment = enchant.m_44684_(attacker).values();
        int itemLevel;

        for(ItemStack itemstack : equipment) {
            itemLevel = EnchantmentHelper.m_44843_(enchant, itemstack);
            if (itemLevel > 0) {
                // Subtracts a fifth of hurt.m_21233_() from m_41773_() and truncates the result to
                // int; for example, 50 and 20 give 46.
                itemstack.m_41721_((int) (itemstack.m_41773_() - hurt.m_21233_() / 5));
            }
        }

    }
}
