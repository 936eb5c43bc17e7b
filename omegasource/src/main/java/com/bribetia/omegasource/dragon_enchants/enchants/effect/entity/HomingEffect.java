/*
 * Makes arrows steer toward nearby targets in two stages. apply snapshots the level, radius,
 * strength and launch velocity into the arrow's persistent data under the keys below. trackEntity
 * later reads them back, picks the nearest valid target and bends the arrow's velocity toward it.
 * With no stored data, radius and strength fall back to 0, and a strength of 0 leaves the
 * direction unchanged.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.effect.entity;

import com.bribetia.omegasource.dragon_enchants.util.DamageHelper;
import com.bribetia.omegasource.dragon_enchants.util.DragonUtils;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Comparator;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public record HomingEffect(LevelBasedValue radius, LevelBasedValue strength) implements EnchantmentEntityEffect {

    /**
     * apply writes these keys and trackEntity reads them, so the strings must match for the stored
     * data to be found.
     */
    public static final String HOMING_KEY = "dragon_enchants:homing";
    public static final String HOMING_LEVEL_KEY = "dragon_enchants:homing_level";
    public static final String HOMING_RADIUS_KEY = "dragon_enchants:homing_radius";
    public static final String HOMING_STRENGTH_KEY = "dragon_enchants:homing_strength";
    /**
     * Holds the arrow's velocity at the moment apply ran, which trackEntity later uses as the
     * speed ceiling.
     */
    public static final String INITIAL_VEL = "start_vel";

    public static final MapCodec<HomingEffect> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    LevelBasedValue.CODEC.fieldOf("radius").forGetter(HomingEffect::radius),
                    LevelBasedValue.CODEC.fieldOf("strength").forGetter(HomingEffect::strength)
            ).apply(instance, HomingEffect::new)
    );

    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 vec3) {
        // Only arrows are tagged, and the data stays on the entity so trackEntity can read it on
        // any later tick.
        if (entity instanceof AbstractArrow) {
            entity.getPersistentData().putBoolean(HOMING_KEY, true);
            entity.getPersistentData().putInt(HOMING_LEVEL_KEY, enchantmentLevel);
            entity.getPersistentData().putFloat(HOMING_RADIUS_KEY, radius.calculate(enchantmentLevel));
            entity.getPersistentData().putFloat(HOMING_STRENGTH_KEY, strength.calculate(enchantmentLevel));
            DragonUtils.writeVec3(entity.getPersistentData(), entity.getDeltaMovement(), INITIAL_VEL);
        }
    }

    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }

    public static void trackEntity(AbstractArrow arrow, LivingEntity user) {
        // Gather enchantment data
        double radius = arrow.getPersistentData().getFloat(HOMING_RADIUS_KEY).orElse(0.0F);
        int level = arrow.getPersistentData().getInt(HOMING_LEVEL_KEY).orElse(0);
        float strength = arrow.getPersistentData().getFloat(HOMING_STRENGTH_KEY).orElse(0.0F);
        final Vec3 startVel = DragonUtils.readVec3(arrow.getPersistentData(), INITIAL_VEL);

        // Candidates are the living entities inside the arrow's bounding box grown by radius on
        // every side.
        List<LivingEntity> targets = arrow.level().getEntitiesOfClass(LivingEntity.class,
                arrow.getBoundingBox().inflate(radius),
                (entity) -> {
                    if (entity == user) return false;
                    if (!entity.isAlive()) return false;
                    if (entity.hasEffect(MobEffects.INVISIBILITY)) return false;
                    if (!DamageHelper.canDamage(entity, user)) return false;

                    // Level 3 and up also accept targets the arrow itself can see; otherwise the user must see them
                    return (level >= 3 && arrowHasLineOfSight(arrow, entity)) || user.hasLineOfSight(entity);
                });

        if (targets.isEmpty()) return;

        // The closest remaining candidate by squared distance to the arrow wins.
        LivingEntity target = targets.stream()
                .min(Comparator.comparingDouble(t -> t.distanceToSqr(arrow)))
                .orElse(null);
        if (target == null) return;

        final Vec3 currentVel = arrow.getDeltaMovement();
        final double currentSpeedSqr = currentVel.lengthSqr();
        // Speeds below 0.01 (squared below 0.0001) are skipped, because normalizing a near-zero
        // vector gives no usable direction.
        if (currentSpeedSqr < 0.0001) return;

        double originalSpeedSqr = startVel.lengthSqr();
        if (originalSpeedSqr < 0.0001) return;

        // Never let the arrow go faster than it was launched
        final double maxSpeedSqr = originalSpeedSqr > 0.0001
                ? Math.min(currentSpeedSqr, originalSpeedSqr)
                : currentSpeedSqr;

        // Aims at half the target's eye height above its feet, roughly mid-body.
        final Vec3 targetPos = target.position().add(0, target.getEyeHeight() * 0.5, 0);

        final Vec3 desiredDir = arrow.position().vectorTo(targetPos).normalize();
        Vec3 currentDir = currentVel.normalize();

        // Linear interpolation between its current direction and the target direction
        Vec3 newDir = currentDir.scale(1.0 - strength).add(desiredDir.scale(strength));
        // With strength 0.25 the new direction is 75% the current one plus 25% toward the target,
        // renormalized. A strength of 1 points straight at the target.
        newDir = newDir.normalize();

        // Speed is the smaller of current and launch speed: current 2.0 and launch 3.0 keep 2.0,
        // so homing can slow an arrow but never speed it up.
        Vec3 newVel = newDir.scale(Math.sqrt(maxSpeedSqr));
        arrow.setDeltaMovement(newVel);
        DragonUtils.syncVel(arrow);
    }

    /**
     * Check if the arrow has line of sight to the target,
     * with a similar implementation to {@link LivingEntity#hasLineOfSight}
     */
    private static boolean arrowHasLineOfSight(AbstractArrow arrow, LivingEntity target) {
        final Vec3 from = arrow.position();
        final Vec3 to = target.position().add(0, target.getBbHeight() * 0.5, 0);
        final ClipContext context = new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, arrow);
        final HitResult hitResult = arrow.level().clip(context);
        // Traces block collision shapes and ignores fluids. A block hit before the target's
        // mid-height counts as blocked, while a miss or an entity hit counts as visible.
        return hitResult.getType() == HitResult.Type.ENTITY || hitResult.getType() == HitResult.Type.MISS;
    }
}
