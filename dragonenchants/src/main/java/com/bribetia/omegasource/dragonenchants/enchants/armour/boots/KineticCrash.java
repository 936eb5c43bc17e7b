/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.bribetia.omegasource.dragonenchants.enchants.armour.boots;

public class KineticCrash {
}
