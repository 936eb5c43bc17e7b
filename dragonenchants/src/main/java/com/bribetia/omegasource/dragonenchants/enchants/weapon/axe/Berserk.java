/*
 * Declares an empty class in the axe package, holding no fields or methods.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.axe;

public class Berserk {
}
