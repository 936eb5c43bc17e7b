package com.bribetia.omegasource.dragon_enchants.example;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Does the host's part: boots the stand-in in the client dist with the mod from the class path
 * (the launch options, such as --username, are this program's arguments) and lists the mod's enchantments.
 */
public final class Example {
    public static void main(String[] args) {
        MinecraftServer server = ModLoader.load(Dist.CLIENT, args);

        Registry<Enchantment> enchantments = server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        System.out.println("Enchantments:");
        enchantments.listElements().forEach(enchantment -> System.out.println("  " + enchantment.key().identifier()
                + " (" + enchantment.value().description().getString()
                + ", max level " + enchantment.value().definition().maxLevel() + ")"));
    }
}
