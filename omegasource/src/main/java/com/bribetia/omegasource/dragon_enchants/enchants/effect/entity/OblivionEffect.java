/*
 * Gives each hit a level-scaled chance to kill a living target outright. It first skips dead
 * targets and, unless the data enables them, players and the ender dragon and wither. With
 * respectsTotems the kill goes through a huge generic hurt, and otherwise through kill.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.effect.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

/**
 * Has a chance to instantly kill the target. Totems can save it, depending on the settings.
 */
public record OblivionEffect(LevelBasedValue chance, boolean affectsBosses, boolean respectsTotems, boolean affectsPlayers) implements EnchantmentEntityEffect {
    /**
     * The keys here are camelCase, and all three flags may be omitted, which gives bosses off,
     * totems respected and players off.
     */
    public static final MapCodec<OblivionEffect> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    LevelBasedValue.CODEC.fieldOf("chance").forGetter(OblivionEffect::chance),
                    Codec.BOOL.optionalFieldOf("affectsBosses", false).forGetter(OblivionEffect::affectsBosses),
                    Codec.BOOL.optionalFieldOf("respectsTotems", true).forGetter(OblivionEffect::respectsTotems),
                    Codec.BOOL.optionalFieldOf("affectsPlayers", false).forGetter(OblivionEffect::affectsPlayers)
            ).apply(instance, OblivionEffect::new)
    );

    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 vec3) {
        if (entity instanceof LivingEntity victim) {
            if (!victim.isAlive()) return;
            if (!affectsPlayers && victim instanceof Player) return;
            // Only EnderDragon and WitherBoss count as bosses here.
            if (!affectsBosses && (victim instanceof EnderDragon || victim instanceof WitherBoss)) return;
            // The chance is scaled to a percent: 0.1 becomes 10, and nextInt(100) passes for 0
            // through 9, so 10%. Values of 1 or more always pass and 0 or less never do, and 0.125
            // behaves like 13%.
            if (serverLevel.getRandom().nextInt(100) >= chance.calculate(enchantmentLevel) * 100f) return;
            if (respectsTotems) {
                // Totems work
                victim.hurt(serverLevel.damageSources().generic(), Float.MAX_VALUE);
            } else {
                // Totems don't work
                victim.kill(serverLevel);
            }
        }
    }

    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
