/*
 * Declares an empty class whose body defines no members.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.sword;

public class WhirlingEdge {
}
