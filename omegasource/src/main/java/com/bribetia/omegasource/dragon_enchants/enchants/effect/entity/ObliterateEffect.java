/*
 * Turns a killing melee blow into a directional blast, using handlers that must run in order
 * within one tick. captureSweep notes whether the player swept. captureHit, before damage, records
 * a Hit for qualifying Obliterate attacks, and captureDamage, after damage, adds overkill or drops
 * survivors. confirmDeath marks the kill, and apply consumes the record to size and fire a
 * cone-limited explosion from the victim. Tick and damage-source checks stop stale or unrelated
 * records from being used.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.effect.entity;

import com.bribetia.omegasource.dragon_enchants.enchants.DragonEnchantments;
import com.bribetia.omegasource.dragon_enchants.util.DamageHelper;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.SweepAttackEvent;

/**
 * Sets off a cone-shaped explosion from a victim killed by a qualifying Obliterate melee hit.
 */
public record ObliterateEffect(LevelBasedValue maxRadius,
                               LevelBasedValue maxDamage,
                               LevelBasedValue maxKnockback,
                               LevelBasedValue angle,
                               LevelBasedValue overkillForMax) implements EnchantmentEntityEffect {
    public static final MapCodec<ObliterateEffect> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LevelBasedValue.CODEC.fieldOf("max_radius").forGetter(ObliterateEffect::maxRadius),
            LevelBasedValue.CODEC.fieldOf("max_damage").forGetter(ObliterateEffect::maxDamage),
            LevelBasedValue.CODEC.fieldOf("max_knockback").forGetter(ObliterateEffect::maxKnockback),
            LevelBasedValue.CODEC.fieldOf("angle").forGetter(ObliterateEffect::angle),
            LevelBasedValue.CODEC.fieldOf("overkill_for_max").forGetter(ObliterateEffect::overkillForMax)
    ).apply(instance, ObliterateEffect::new));

    /**
     * Weak keys let entries for entities that are no longer referenced be collected instead of
     * piling up.
     */
    private static final Map<LivingEntity, Hit> HITS = new WeakHashMap<>();
    private static final Map<Player, Sweep> SWEEPS = new WeakHashMap<>();

    private record Sweep(long tick, boolean sweeping) {
    }

    /**
     * Per-victim state built up across the damage events: health before the hit, damage beyond it,
     * knockback, whether the swing was charged or sweeping, whether the death went through, the
     * tick, and the attacker-to-victim direction.
     */
    private record Hit(DamageSource source,
                       float health,
                       float overkill,
                       float knockback,
                       boolean empowered,
                       boolean killed,
                       long tick,
                       Vec3 direction) {
    }

    public static void captureSweep(SweepAttackEvent event) {
        final Player player = event.getEntity();
        if (!player.level().isClientSide()) {
            SWEEPS.put(player, new Sweep(player.level().getGameTime(), event.isSweeping()));
        }
    }

    public static void captureHit(LivingDamageEvent.Pre event) {
        final LivingEntity victim = event.getEntity();
        if (!(victim.level() instanceof ServerLevel level)) return;

        // Any new server-side damage clears the victim's old record first, so a previous hit
        // cannot carry into this one.
        HITS.remove(victim);

        final DamageSource source = event.getSource();
        if (!(source.getEntity() instanceof Player attacker)) return;
        // Only direct hits count: the attacker must be the direct entity and the damage type must
        // be player attack or mace smash, which rules out projectiles.
        if (source.getDirectEntity() != attacker || !(source.is(DamageTypes.PLAYER_ATTACK) || source.is(DamageTypes.MACE_SMASH))) return;

        final ItemStack weapon = source.getWeaponItem();
        if (weapon == null || weapon.isEmpty()) return;

        final Holder<Enchantment> enchantment = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(DragonEnchantments.OBLITERATE);
        if (weapon.getEnchantmentLevel(enchantment) <= 0) return;
        // The weapon must carry Obliterate, the enchantment must allow the main hand, and the item
        // must be one it supports.
        if (!enchantment.value().matchingSlot(EquipmentSlot.MAINHAND) || !enchantment.value().definition().supportedItems().contains(weapon.typeHolder())) {
            return;
        }

        // Charged means above 90% attack strength. A sweep counts only if it was recorded this
        // same tick, and charged or sweeping later raises the blast floor to 0.5.
        final boolean charged = attacker.getAttackStrengthScale(0.5F) > 0.9F;
        final Sweep sweep = SWEEPS.get(attacker);
        final boolean sweeping = sweep != null && sweep.tick() == level.getGameTime() && sweep.sweeping();

        // Knockback is the enchantment-modified attribute value halved, plus 0.5 for a charged
        // sprinting hit.
        float knockback = EnchantmentHelper.modifyKnockback(level, weapon, victim, source,
                (float) attacker.getAttributeValue(Attributes.ATTACK_KNOCKBACK)) / 2.0F;
        if (charged && attacker.isSprinting()) knockback += 0.5F;

        Vec3 direction = victim.position().subtract(attacker.position()).normalize();
        // If attacker and victim share a position, normalize gives a zero vector, so the
        // attacker's look direction is used instead.
        if (direction.lengthSqr() < 1.0E-10) {
            direction = attacker.getLookAngle();
        }

        HITS.put(victim, new Hit(
                source,
                victim.getHealth(),
                0.0F,
                Math.max(0.0F, knockback),
                charged || sweeping,
                false,
                level.getGameTime(),
                direction
        ));
    }

    public static void captureDamage(LivingDamageEvent.Post event) {
        final Hit hit = HITS.get(event.getEntity());
        if (hit == null || hit.source() != event.getSource()) return;

        // Overkill is the damage past the victim's prior health: 10 damage against 4 health gives
        // 6.
        final float overkill = Math.max(0.0F, event.getNewDamage() - hit.health());
        if (event.getEntity().getHealth() > 0.0F) {
            HITS.remove(event.getEntity());
        } else {
            HITS.put(event.getEntity(), new Hit(
                    hit.source(),
                    hit.health(),
                    overkill,
                    hit.knockback(),
                    hit.empowered(),
                    false,
                    hit.tick(),
                    hit.direction()
            ));
        }
    }

    public static void confirmDeath(LivingDeathEvent event) {
        final Hit hit = HITS.get(event.getEntity());
        if (hit == null || hit.source() != event.getSource()) return;

        // A canceled death leaves killed false, so apply does nothing for a victim that did not
        // actually die.
        HITS.put(event.getEntity(), new Hit(
                hit.source(),
                hit.health(),
                hit.overkill(),
                hit.knockback(),
                hit.empowered(),
                !event.isCanceled(),
                hit.tick(),
                hit.direction()
        ));
    }

    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 vec3) {
        if (!(entity instanceof LivingEntity victim)) return;

        // The record is removed whether or not the blast fires, so each hit triggers at most one
        // explosion.
        final Hit hit = HITS.remove(victim);
        if (hit == null || !hit.killed() || victim.getHealth() > 0.0F || victim.getPose() != Pose.DYING || hit.tick() != serverLevel.getGameTime()) return;
        if (!(enchantedItemInUse.owner() instanceof Player attacker) || hit.source().getEntity() != attacker) return;

        final float scale = blastScale(enchantmentLevel, hit.overkill(), hit.knockback(), hit.empowered());
        // Each configured maximum is floored at 0 and multiplied by the same scale, so radius,
        // damage and knockback shrink together.
        final float radius = Math.max(0.0F, maxRadius.calculate(enchantmentLevel)) * scale;
        final float damage = Math.max(0.0F, maxDamage.calculate(enchantmentLevel)) * scale;
        final float knockback = Math.max(0.0F, maxKnockback.calculate(enchantmentLevel)) * scale;
        if (radius <= 0.0F || damage <= 0.0F) return;

        final Vec3 center = victim.position().add(0.0, victim.getBbHeight() * 0.5, 0.0);
        final float coneAngle = Math.clamp(angle.calculate(enchantmentLevel), 0.0F, 360.0F);
        // Entities that affects rejects are excluded from damage and get zero knockback:
        // non-living or dead ones, the victim, those DamageHelper.canDamage disallows, and those
        // outside the cone.
        final ExplosionDamageCalculator calculator = new ExplosionDamageCalculator() {
            private boolean affects(Entity target) {
                if (!(target instanceof LivingEntity living) || target == victim || !living.isAlive()
                        || !DamageHelper.canDamage(target, attacker)) {
                    return false;
                }

                Vec3 offset = target.getEyePosition().subtract(center);
                return isInCone(hit.direction(), offset, coneAngle);
            }

            @Override
            public boolean shouldDamageEntity(Explosion explosion, Entity target) {
                return affects(target);
            }

            @Override
            public float getKnockbackMultiplier(Entity target) {
                return affects(target) ? knockback : 0.0F;
            }

            @Override
            public float getEntityDamageAmount(Explosion explosion, Entity target, float exposure) {
                // Damage falls linearly from full at the center to 0 at the radius, then is
                // multiplied by exposure: with radius 6, a target at distance 3 takes half.
                float falloff = Math.clamp(1.0F - (float) Math.sqrt(target.distanceToSqr(center)) / radius, 0.0F, 1.0F);
                return damage * falloff * exposure;
            }
        };

        // The attacker owns the blast. It starts no fire, uses ExplosionInteraction.NONE for
        // blocks, and its power is half the computed radius.
        serverLevel.explode(attacker, Explosion.getDefaultDamageSource(serverLevel, attacker),
                calculator, center, radius * 0.5F, false, Level.ExplosionInteraction.NONE);
    }

    /**
     * The scale is 0.15, plus overkill divided by overkill_for_max, plus 0.15 per knockback point.
     * It is clamped to at most 1 and at least 0.15, or at least 0.5 when empowered. Example:
     * overkill 6, overkill_for_max 10 and knockback 1 give 0.9. The 0.001 floor keeps a zero
     * setting from dividing by zero.
     */
    public float blastScale(int enchantmentLevel, float overkill, float knockback, boolean empowered) {
        final float raw = 0.15F
                + Math.max(0.0F, overkill) / Math.max(0.001F, overkillForMax.calculate(enchantmentLevel))
                + Math.max(0.0F, knockback) * 0.15F;
        return Math.clamp(raw, empowered ? 0.5F : 0.15F, 1.0F);
    }

    /**
     * The angle is the full cone width, so the test compares against the cosine of half of it: 90
     * degrees admits offsets within 45 degrees of the direction, a dot product of at least about
     * 0.707. An angle of 360 or a zero offset always passes.
     */
    public static boolean isInCone(Vec3 direction, Vec3 offset, float angle) {
        if (angle >= 360.0F || offset.lengthSqr() < 1.0E-10) return true;
        return direction.normalize().dot(offset.normalize()) >= Math.cos(Math.toRadians(angle * 0.5)) - 1.0E-7;
    }

    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
