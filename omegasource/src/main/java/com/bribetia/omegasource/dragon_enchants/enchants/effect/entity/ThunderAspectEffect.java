/*
 * Deals level-based lightning damage from the item's owner to a living target. When the hit is
 * part of a player's sweep attack, it adds sweep damage, sounds, particles and knockback.
 * captureSweep records each player's latest sweep event in a shared map, and apply() counts a hit
 * as sweeping only if that record is from the current game tick. Sounds play once per sweep
 * because of the sounded flag. The record is dropped once the sweep's primary target is processed.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.effect.entity;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.player.SweepAttackEvent;

public record ThunderAspectEffect(
        LevelBasedValue damage,
        LevelBasedValue sweepDamage,
        LevelBasedValue sweepKnockback
) implements EnchantmentEntityEffect {

    public static final MapCodec<ThunderAspectEffect> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LevelBasedValue.CODEC.fieldOf("damage").forGetter(ThunderAspectEffect::damage),
            LevelBasedValue.CODEC.fieldOf("sweep_damage").forGetter(ThunderAspectEffect::sweepDamage),
            LevelBasedValue.CODEC.fieldOf("sweep_knockback").forGetter(ThunderAspectEffect::sweepKnockback)
    ).apply(instance, ThunderAspectEffect::new));

    // Last sweep attack seen per player, used to tell sweeping hits apart in apply()
    private static final Map<Player, Sweep> SWEEPS = new WeakHashMap<>();

    /**
     * Records are kept only on the server, since apply() receives a ServerLevel. Each event
     * replaces the player's previous record and resets sounded to false.
     */
    public static void captureSweep(SweepAttackEvent event) {
        Player player = event.getEntity();
        if (!player.level().isClientSide()) {
            SWEEPS.put(player, new Sweep(
                    player.level().getGameTime(),
                    event.getTarget().getUUID(),
                    event.isSweeping(),
                    false
            ));
        }
    }

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity, Vec3 origin) {
        if (!(entity instanceof LivingEntity living) || !(item.owner() instanceof LivingEntity owner)) {
            return;
        }

        Player player = owner instanceof Player attackingPlayer ? attackingPlayer : null;
        Sweep sweep = player == null ? null : SWEEPS.get(player);
        // A record from an earlier tick counts as not sweeping, so a leftover entry never adds
        // sweep damage.
        boolean sweeping = sweep != null && sweep.tick() == level.getGameTime() && sweep.sweeping();

        // One sweep can hit several targets, so the sounded flag keeps the thunder and explosion
        // from playing once per target.
        if (sweeping && !sweep.sounded()) {
            level.playSound(null, owner.getX(), owner.getY(), owner.getZ(), SoundEvents.LIGHTNING_BOLT_THUNDER,
                    SoundSource.PLAYERS, 3.0F, 1.2F);
            level.playSound(null, owner.getX(), owner.getY(), owner.getZ(), SoundEvents.GENERIC_EXPLODE.value(),
                    SoundSource.PLAYERS, 3.0F, 1.2F);
            // Records are immutable, so a copy with sounded set to true replaces the old one.
            SWEEPS.put(player, new Sweep(sweep.tick(), sweep.primaryTarget(), true, true));
        }

        // Once the primary target is reached, the record is removed, and any later call in the
        // same tick finds no sweep.
        if (sweep != null && sweep.primaryTarget().equals(living.getUUID())) {
            SWEEPS.remove(player);
        }

        // A dead target still updates the sounds and the record above, but it takes no damage.
        if (!living.isAlive()) {
            return;
        }

        float attackDamage = Math.max(0.0F, this.damage.calculate(enchantmentLevel));
        if (sweeping) {
            attackDamage += Math.max(0.0F, this.sweepDamage.calculate(enchantmentLevel));
        }
        if (attackDamage <= 0.0F) {
            return;
        }

        // Uses the lightning bolt damage type with the owner as the attacker. Both lookups throw
        // if the registry or the type is missing.
        DamageSource damageSource = new DamageSource(
                level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(DamageTypes.LIGHTNING_BOLT),
                owner
        );

        // Particles and knockback follow only when hurtServer reports that damage was dealt and
        // the hit is sweeping.
        if (!living.hurtServer(level, damageSource, attackDamage) || !sweeping) {
            return;
        }

        level.sendParticles(ParticleTypes.SONIC_BOOM, living.getX(), living.getY(0.5), living.getZ(), 2, 0.3, 0.0, 0.3, 0.1);

        Vec3 knockbackDirection = living.position().subtract(owner.position());
        // If the owner and target share a horizontal position, the direction is near zero, so the
        // owner's look angle is used instead.
        if (knockbackDirection.horizontalDistanceSqr() < 1.0E-10) {
            knockbackDirection = owner.getLookAngle();
        }

        // knockback moves the entity opposite to the x and z it is given, so negating the
        // owner-to-target vector pushes the target away from the owner.
        living.knockback(Math.max(0.0F, this.sweepKnockback.calculate(enchantmentLevel)),
                -knockbackDirection.x, -knockbackDirection.z);
    }

    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }

    /**
     * tick is the game time of the sweep event, primaryTarget is the id of the entity the event
     * named, and sounded marks that the sweep's sounds have already played.
     */
    private record Sweep(long tick, UUID primaryTarget, boolean sweeping, boolean sounded) {
    }
}
