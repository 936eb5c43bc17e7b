/*
 * Gives a living entity a level-scaled chance to be moved at random: apply rolls the chance and
 * passes the entity and range to DragonUtils.teleportRandomly.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.effect.entity;

import com.bribetia.omegasource.dragon_enchants.util.DragonUtils;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

public record EndWalkEffect(LevelBasedValue range,
                            LevelBasedValue chance) implements EnchantmentEntityEffect {
    public static final MapCodec<EndWalkEffect> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    LevelBasedValue.CODEC.fieldOf("range").forGetter(EndWalkEffect::range),
                    LevelBasedValue.CODEC.fieldOf("chance").forGetter(EndWalkEffect::chance)
            ).apply(instance, EndWalkEffect::new)
    );

    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 vec3) {
        // Both values are calculated before the type check, so non-living entities still cost the
        // lookup but are otherwise ignored.
        final float chance = this.chance.calculate(enchantmentLevel);
        final float range = this.range.calculate(enchantmentLevel);
        if (entity instanceof LivingEntity living) {
            // nextFloat lies in [0, 1), so chance works as a probability: 0.3 triggers about 30%
            // of calls, 1 or more every call, and 0 or less never.
            if (entity.getRandom().nextFloat() < chance) {
                DragonUtils.teleportRandomly(entity.level(), living, range);
            }
        }
    }

    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
