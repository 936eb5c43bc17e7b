/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.weapon.bow;

public class PointBlank {}
