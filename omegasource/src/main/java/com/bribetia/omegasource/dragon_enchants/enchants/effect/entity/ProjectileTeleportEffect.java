/*
 * Marks arrows with a flag in their persistent data and offers a helper that moves an arrow's
 * owner to where the arrow is. apply() only sets the flag under TELEPORT_KEY. teleportToArrow does
 * not read the flag, so its caller decides when the teleport applies.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.effect.entity;

import com.mojang.serialization.MapCodec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;

public record ProjectileTeleportEffect() implements EnchantmentEntityEffect {

    public static final String TELEPORT_KEY = "dragon_enchants:teleport";
    /**
     * The effect has no fields, so the codec decodes any map into a new empty instance.
     */
    public static final MapCodec<ProjectileTeleportEffect> CODEC = MapCodec.unit(ProjectileTeleportEffect::new);

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity, Vec3 origin) {
        if (!(entity instanceof AbstractArrow projectile)) {
            return;
        }

        // Persistent data is saved with the entity, so the mark stays on the arrow across saving
        // and loading.
        projectile.getPersistentData().putBoolean(TELEPORT_KEY, true);
    }

    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }

    public static void teleportToArrow(AbstractArrow projectile, LivingEntity owner) {
        // Firing the ender-teleport event lets listeners cancel the move or change its
        // destination. The owner is therefore sent to the event's coordinates, which may differ
        // from the arrow's.
        EntityTeleportEvent.EnderEntity teleportEvent =
                EventHooks.onEnderTeleport(owner, projectile.getX(), projectile.getY(), projectile.getZ());

        if (teleportEvent.isCanceled()) {
            return;
        }

        owner.teleportTo(teleportEvent.getTargetX(), teleportEvent.getTargetY(), teleportEvent.getTargetZ());
        // The arrow is removed only after a teleport that was not canceled; a canceled event
        // leaves it in place.
        projectile.discard();
    }
}
