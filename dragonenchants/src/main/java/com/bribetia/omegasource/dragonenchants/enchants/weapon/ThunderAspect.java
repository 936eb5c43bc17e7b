/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon;

public class ThunderAspect {
}
