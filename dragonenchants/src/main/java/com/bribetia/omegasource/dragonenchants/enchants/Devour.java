/*
 * Defines a very rare enchantment for breakable items in every slot of ALL; each override below
 * returns a fixed number, whatever level is passed.
 */
package com.bribetia.omegasource.dragonenchants.enchants;

import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class Devour extends DragonEnchantment {

    public Devour() {
        super(Rarity.VERY_RARE, EnchantmentCategory.BREAKABLE, DragonEnchantments.ALL);
    }

    /**
     * Returns 20 for any pLevel and m_6175_ returns 60, so neither scales with level.
     */
    public int m_6183_(int pLevel) {
        return 20;
    }

    public int m_6175_(int pLevel) {
        return 60;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

}
