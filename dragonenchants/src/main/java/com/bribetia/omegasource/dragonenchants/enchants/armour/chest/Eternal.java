/*
 * Declares an empty class; it has no fields, methods or superclass.
 */
package com.bribetia.omegasource.dragonenchants.enchants.armour.chest;

public class Eternal {
}
