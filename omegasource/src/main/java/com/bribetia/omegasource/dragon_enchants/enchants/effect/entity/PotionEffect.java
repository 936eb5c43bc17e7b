/*
 * Adds a mob effect to a living target, with its duration and amplifier both evaluated from the
 * enchantment level. The codec reads the two level-based values and an effect id from the mob
 * effect registry. apply() rounds both values to whole numbers and builds a new effect instance
 * from them; targets that are not living entities are ignored.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.effect.entity;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

/**
 * Applies a status effect to the target of an enchantment effect. The duration and amplifier
 * scale with the enchantment's level.
 */
public record PotionEffect(LevelBasedValue duration, LevelBasedValue amplification,
                           Holder<MobEffect> effect) implements EnchantmentEntityEffect {

    /**
     * The effect is stored as a holder from the built-in mob effect registry and is encoded and
     * decoded by its registry id.
     */
    public static final MapCodec<PotionEffect> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LevelBasedValue.CODEC.fieldOf("duration").forGetter(PotionEffect::duration),
            LevelBasedValue.CODEC.fieldOf("amplification").forGetter(PotionEffect::amplification),
            BuiltInRegistries.MOB_EFFECT.holderByNameCodec().fieldOf("effect").forGetter(PotionEffect::effect)
    ).apply(instance, PotionEffect::new));

    @Override
    public MapCodec<PotionEffect> codec() {
        return CODEC;
    }

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity target, Vec3 position) {
        if (!(target instanceof LivingEntity living)) {
            return;
        }

        // Level-based values are floats, and rounding turns 2.5 into 3 and 2.4 into 2. The
        // duration is counted in ticks, so a value of 200 lasts ten seconds at 20 ticks per
        // second.
        int durationTicks = Math.round(this.duration.calculate(enchantmentLevel));
        int amp = Math.round(this.amplification.calculate(enchantmentLevel));
        // An amplifier of 0 is effect level I. The flags are ambient false, visible particles true
        // and show icon true.
        living.addEffect(new MobEffectInstance(this.effect, durationTicks, amp, false, true, true));
    }
}
