/*
 * Declares a class with an empty body and no superclass or interfaces.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.axe;

public class TectonicSmash {

}
