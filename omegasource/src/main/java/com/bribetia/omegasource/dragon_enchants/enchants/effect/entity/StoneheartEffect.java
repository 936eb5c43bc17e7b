/*
 * Computes a damage-reduction fraction that grows as health falls below a threshold. The four
 * level-based values are fractions evaluated at the enchantment level. The reduction is min when
 * the health ratio equals the threshold, rises linearly to max at the cap ratio, and stays at max
 * below the cap. The record holds data and the calculation; callers pass in current and max
 * health.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.effect.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.enchantment.LevelBasedValue;

public record StoneheartEffect(
        LevelBasedValue healthThreshold,
        LevelBasedValue capHealth,
        LevelBasedValue minReduction,
        LevelBasedValue maxReduction
) {

    public static final Codec<StoneheartEffect> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            LevelBasedValue.CODEC.fieldOf("health_threshold").forGetter(StoneheartEffect::healthThreshold),
            LevelBasedValue.CODEC.fieldOf("cap_health").forGetter(StoneheartEffect::capHealth),
            LevelBasedValue.CODEC.optionalFieldOf("min_reduction", LevelBasedValue.constant(0.05F))
                    .forGetter(StoneheartEffect::minReduction),
            LevelBasedValue.CODEC.fieldOf("max_reduction").forGetter(StoneheartEffect::maxReduction)
    ).apply(instance, StoneheartEffect::new));

    public float damageReduction(int enchantmentLevel, float currentHealth, float maxHealth) {
        // An entity with no health or no max health gets no reduction, which also keeps the ratio
        // below from dividing by zero.
        if (currentHealth <= 0.0F || maxHealth <= 0.0F) {
            return 0.0F;
        }

        float threshold = Math.clamp(this.healthThreshold.calculate(enchantmentLevel), 0.0F, 1.0F);
        // The cap is held within 0 to threshold, so threshold minus cap is never negative.
        float cap = Math.clamp(this.capHealth.calculate(enchantmentLevel), 0.0F, threshold);
        float healthRatio = currentHealth / maxHealth;
        if (threshold <= 0.0F || healthRatio > threshold) {
            return 0.0F;
        }

        float maxReduction = Math.clamp(this.maxReduction.calculate(enchantmentLevel), 0.0F, 1.0F);
        // min is kept at or below max, so the reduction never shrinks as health drops.
        float minReduction = Math.clamp(this.minReduction.calculate(enchantmentLevel), 0.0F, maxReduction);

        float progress;
        // If threshold and cap are equal, the divisor would be zero, so the full reduction applies
        // as soon as health reaches the threshold.
        if (threshold == cap) {
            progress = 1.0F;
        } else {
            // Example: threshold 0.5, cap 0.2 and ratio 0.35 give a progress of 0.15 / 0.3 = 0.5.
            // With min 0.05 and max 0.45, the result is 0.05 + 0.4 × 0.5 = 0.25.
            progress = Math.clamp((threshold - healthRatio) / (threshold - cap), 0.0F, 1.0F);
        }

        return minReduction + (maxReduction - minReduction) * progress;
    }
}
