/*
 * Groups stateless static helpers for arrow contact, random integers, ground-checked
 * teleportation, NBT vectors and velocity sync. teleportRandomly picks a point near the entity's
 * previous-tick position and passes it to teleport. teleport checks the ground, fires NeoForge's
 * ender-teleport event, moves the entity and, on success, emits a game event and sounds. writeVec3
 * and readVec3 must share the same base name, since both build their keys from it.
 */
package com.bribetia.omegasource.dragon_enchants.util;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;

public class DragonUtils {

    public static boolean isArrowInBlock(Level level, float detectionRadius, Arrow arrow) {
        // True when any block collision shape meets the arrow's bounding box grown by
        // detectionRadius on every side, so blocks the arrow only touches also count.
        return level.getBlockCollisions(arrow, arrow.getBoundingBox().inflate(detectionRadius)).iterator().hasNext();
    }

    public static int getRandomNumberInRange(int min, int max) {
        // Both ends are inclusive: min 2 and max 5 give nextInt(4) + 2, so 2 to 5; if max is below
        // min, the bound is not positive and nextInt throws.
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Teleports the entity to a random spot around its previous position, scaled by radiusMult.
     */
    public static boolean teleportRandomly(Level world, LivingEntity entity, double radiusMult) {
        // x and z land within radiusMult/2 of the previous position; y takes an integer offset, so
        // radiusMult 8 gives yo-4 to yo+3, and a radiusMult below 1 truncates to nextInt(0), which
        // throws.
        double x = entity.xo + (world.getRandom().nextDouble() - 0.5) * radiusMult;
        double y = entity.yo + (world.getRandom().nextInt((int) radiusMult) - radiusMult / 2);
        double z = entity.zo + (world.getRandom().nextDouble() - 0.5) * radiusMult;
        return teleport(world, entity, x, y, z, SoundEvents.ENDERMAN_TELEPORT);
    }

    
    /**
     * Teleports only onto solid ground that is not water.
     * Plays a sound on tp
     */
    public static boolean teleport(Level world, LivingEntity entity, double x, double y, double z, SoundEvent sound) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);
        // Walks down from the target until a motion-blocking block or the world's minimum Y, so
        // the check below sees what the entity would stand on.
        while (pos.getY() > world.getMinY() && !world.getBlockState(pos).blocksMotion()) {
            pos.move(Direction.DOWN);
        }
        BlockState state = world.getBlockState(pos);
        boolean solid = state.blocksMotion();
        boolean inWater = state.getFluidState().is(FluidTags.WATER);
        // Fails when the block reached does not block motion, as when the walk stops at minimum Y
        // over air, or when it holds water.
        if (!(solid && !inWater)) return false;
        // Listeners may cancel the teleport or change its target, so the event's coordinates are
        // used instead of x, y, z.
        EntityTeleportEvent.EnderEntity event = EventHooks.onEnderTeleport(entity, x, y, z);
        if (event.isCanceled()) return false;
        Vec3 previousPos = entity.position();
        // randomTeleport can still refuse the spot, so its result decides whether the event and
        // sounds follow and is what gets returned.
        boolean teleported = entity.randomTeleport(event.getTargetX(), event.getTargetY(), event.getTargetZ(), true);
        if (teleported) {
            world.gameEvent(GameEvent.TELEPORT, previousPos, GameEvent.Context.of(entity));
            if (!entity.isSilent()) {
                world.playSound(null, entity.xo, entity.yo, entity.zo, sound, entity.getSoundSource(), 1.0F, 1.0F);
                entity.playSound(sound, 1.0F, 1.0F);
            }
        }

        return teleported;
    }

    //NBT Utils

    public static void writeVec3(CompoundTag tag, Vec3 vec3, String nbtName) {
        // Three separate doubles under the base name plus _X, _Y and _Z, the keys readVec3
        // expects.
        tag.putDouble(nbtName + "_X", vec3.x);
        tag.putDouble(nbtName + "_Y", vec3.y);
        tag.putDouble(nbtName + "_Z", vec3.z);
    }

    public static Vec3 readVec3(CompoundTag tag, String nbtName) {
        // Any missing component reads as 0.0, so an absent vector comes back as the origin instead
        // of failing.
        return new Vec3(tag.getDouble(nbtName + "_X").orElse(0.0), tag.getDouble(nbtName + "_Y").orElse(0.0), tag.getDouble(nbtName + "_Z").orElse(0.0));
    }

    /**
     * Syncs the velocity of the entity to the client.
     */
    public static void syncVel(Entity entity) {
        // Only flags are set here; nothing is sent to clients during this call.
        entity.hurtMarked = true;
        entity.needsSync = true;
    }

}
