package com.bribetia.omegasource.dragon_enchants;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Boots the stand-in once with the mod from the class path, as the game would, and sets up scenes to play.
 */
final class Game {
    /**
     * Loaded once, on first use of this class; the client dist also sets up the client, whose user
     * name LoadTest checks against these arguments.
     */
    static final MinecraftServer SERVER = ModLoader.load(Dist.CLIENT, "--username", "Tester");

    /** A level with a stone floor at y = 0 from -20 to 20, so entities stand at y = 1. */
    static ServerLevel level() {
        // Each scene gets a fresh level, so entities and blocks from an earlier scene don't carry
        // over.
        ServerLevel level = new ServerLevel(SERVER, 42L);
        // The floor is 41 by 41 blocks, so a scene must keep x and z within -20 to 20.
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) {
                level.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        return level;
    }

    static Holder<Enchantment> enchantment(String name) {
        return SERVER.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(DragonEnchants.id(name)).orElseThrow();
    }

    static ItemStack enchanted(Item item, String name, int level) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(enchantment(name), level);
        return stack;
    }

    /**
     * y is always 1, on top of the floor; marking the entity grounded lets it count as standing
     * before any tick.
     */
    static <T extends Entity> T spawn(ServerLevel level, T entity, double x, double z) {
        entity.snapTo(x, 1.0, z);
        entity.setOnGround(true);
        level.addFreshEntity(entity);
        return entity;
    }

    /** A player at (0, 1, 0) looking towards +z with the weapon in the main hand. */
    static ServerPlayer player(ServerLevel level, ItemStack weapon) {
        ServerPlayer player = spawn(level, new ServerPlayer(level), 0.0, 0.0);
        player.setItemSlot(EquipmentSlot.MAINHAND, weapon);
        return player;
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The supplier always reports time left, so each call runs a whole tick.
            level.tick(() -> true);
        }
    }
}
