/*
 * Heals a living entity by an amount taken from the enchantment level, but only on ticks whose
 * tick count is a multiple of the interval. Each call checks in turn that the entity is living,
 * alive and below max health. It then checks the interval and finally that the amount is positive,
 * and stops at the first check that fails.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.effect.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

public record RegenerateHealthEffect(LevelBasedValue amount, int interval) implements EnchantmentEntityEffect {

    public static final MapCodec<RegenerateHealthEffect> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LevelBasedValue.CODEC.fieldOf("amount").forGetter(RegenerateHealthEffect::amount),
            Codec.INT.optionalFieldOf("interval", 20).forGetter(RegenerateHealthEffect::interval)
    ).apply(instance, RegenerateHealthEffect::new));

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity, Vec3 origin) {
        if (!(entity instanceof LivingEntity living)) {
            return;
        }
        if (!living.isAlive() || living.getHealth() >= living.getMaxHealth()) {
            return;
        }

        // A zero or negative interval is raised to 1, which avoids a modulo by zero and lets every
        // call through.
        int safeInterval = Math.max(1, this.interval);
        // With an interval of 20, tick counts 0, 20 and 40 pass, while 21 returns early.
        if (living.tickCount % safeInterval != 0) {
            return;
        }

        float healAmount = this.amount.calculate(enchantmentLevel);
        // Zero and negative amounts are skipped, so they never reach heal().
        if (healAmount <= 0.0F) {
            return;
        }

        living.heal(healAmount);
    }

    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
