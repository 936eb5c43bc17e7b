/*
 * Declares an empty class, separate from net.minecraft.core.registries.Registries.
 */
package com.bribetia.omegasource.dragon_enchants.registry;

public class Registries {}
