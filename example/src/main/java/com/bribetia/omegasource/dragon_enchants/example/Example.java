/*
 * Runs the mod end to end: the server returned by ModLoader.load supplies the enchantment
 * registry, which is printed and then used to enchant the sword, and the level built on that
 * server holds both entities. The calls must run in this order. Blocks and entities are placed
 * before the level ticks, and the ticks run before the attack so the player's attack strength has
 * recharged. Zombie health is read on both sides of attack(), so the printed difference covers the
 * hit and any post-attack enchantment effects.
 */
package com.bribetia.omegasource.dragon_enchants.example;

import com.bribetia.omegasource.dragon_enchants.DragonEnchants;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Does the host's part: boots the stand-in in the client dist with the mod from the class path
 * (the launch options, such as --username, are this program's arguments), lists the mod's enchantments, then
 * plays one scene: a player with a Thunder Aspect II diamond sword hits a zombie once.
 */
public final class Example {
    public static void main(String[] args) {
        // Everything below reads registries through this server, so the mod must be loaded first.
        MinecraftServer server = ModLoader.load(Dist.CLIENT, args);

        Registry<Enchantment> enchantments = server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        System.out.println("Enchantments:");
        enchantments.listElements().forEach(enchantment -> System.out.println("  " + enchantment.key().identifier()
                + " (" + enchantment.value().description().getString()
                + ", max level " + enchantment.value().definition().maxLevel() + ")"));

        ServerLevel level = new ServerLevel(server, 0L);
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                level.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        // Throws if the mod registered no thunder_aspect enchantment; the 2 is the enchantment
        // level.
        sword.enchant(enchantments.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, DragonEnchants.id("thunder_aspect"))), 2);
        ServerPlayer player = new ServerPlayer(level);
        player.snapTo(0.0, 1.0, 0.0);
        // A grounded player's hit cannot be critical in Player.attack.
        player.setOnGround(true);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        Zombie zombie = new Zombie(level);
        zombie.snapTo(0.0, 1.0, 2.0);
        level.addFreshEntity(player);
        level.addFreshEntity(zombie);
        // Each level tick calls every entity's tick, and Player counts its attack strength ticker
        // up there. Without these ticks, at the default attack speed of 4 (a 5-tick recharge),
        // strength would be 0.5 / 5 = 0.1 and the hit would deal 0.2 + 0.01 × 0.8 = 0.208 of full
        // damage.
        for (int tick = 0; tick < 20; tick++) {
            level.tick(() -> true);
        }

        System.out.println("Zombie health before the hit: " + zombie.getHealth());
        player.attack(zombie);
        System.out.println("Zombie health after the hit: " + zombie.getHealth());
    }
}
