/*
 * Rare enchantment for sword and axe items in either hand. Its effect lives in criticalEvent of
 * DragonEnchantments, which adds 0.2 per level.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;

public class CriticalSunder extends DragonEnchantment {

    public CriticalSunder() {
        super(Rarity.RARE, DragonEnchantments.BLADES, DragonEnchantments.HANDS);
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    public int m_6183_(int pLevel) {
        // Gives 5 at level 1, 20 at level 2 and 35 at level 3.
        return 15 * (pLevel - 1) + 5;
    }

    public int m_6175_(int pLevel) {
        return super.m_6175_(pLevel) + 10;
    }

}
