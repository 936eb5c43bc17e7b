/*
 * Rare enchantment for WEAPONS items in either hand; it sets only rarity, category and slots and
 * overrides nothing.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;

public class SoulStealer extends DragonEnchantment {

    public SoulStealer() {
        super(Rarity.RARE, DragonEnchantments.WEAPONS, DragonEnchantments.HANDS);
    }

}
