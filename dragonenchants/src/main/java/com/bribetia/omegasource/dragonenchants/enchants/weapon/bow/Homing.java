/*
 * Declares an empty class in the bow package without any members.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.bow;

public class Homing {
}
