package com.bribetia.omegasource.dragonenchants.enchants.armour.helm;

/**
 * Declares no members and does not extend DragonEnchantment.
 */
public class PiercingGaze {
}
