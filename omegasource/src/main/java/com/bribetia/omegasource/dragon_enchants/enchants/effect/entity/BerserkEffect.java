/*
 * Turns missing health into a main-hand bonus. Each apply call gets a multiplier from current and
 * max health through damageMultiplier and subtracts 1. The result is written as
 * ADD_MULTIPLIED_TOTAL modifiers on attack damage and, doubled, on attack speed. Fixed ids mean
 * repeated calls update one modifier per attribute instead of stacking, and a bonus of zero
 * removes both.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.effect.entity;

import com.bribetia.omegasource.dragon_enchants.DragonEnchants;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

/**
 * Main-hand melee damage and attack speed grow as the user's health drops below a threshold.
 */
public record BerserkEffect(
        LevelBasedValue healthThreshold,
        LevelBasedValue minBonus,
        LevelBasedValue maxBonus) implements EnchantmentEntityEffect {
    /**
     * The same id is reused on every call, so addOrUpdateTransientModifier replaces the earlier
     * amount rather than adding another modifier.
     */
    private static final Identifier DAMAGE_ID = DragonEnchants.id("berserk_attack_damage/mainhand");
    private static final Identifier SPEED_ID = DragonEnchants.id("berserk_attack_speed/mainhand");

    /**
     * min_bonus may be omitted and then defaults to 0.05, while health_threshold and max_bonus are
     * required.
     */
    public static final MapCodec<BerserkEffect> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LevelBasedValue.CODEC.fieldOf("health_threshold").forGetter(BerserkEffect::healthThreshold),
            LevelBasedValue.CODEC.optionalFieldOf("min_bonus", LevelBasedValue.constant(
                    0.05F)).forGetter(BerserkEffect::minBonus),
            LevelBasedValue.CODEC.fieldOf("max_bonus").forGetter(BerserkEffect::maxBonus)
    ).apply(instance, BerserkEffect::new));

    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 vec3) {
        // Non-players and other slots return early, which leaves any modifiers already present
        // untouched.
        if (!(entity instanceof Player player) || enchantedItemInUse.inSlot() != EquipmentSlot.MAINHAND) {
            return;
        }

        // Dead or spectating players get a bonus of 0, which makes updateModifier strip both
        // modifiers.
        final float bonus = player.isAlive() && !player.isSpectator()
                ? damageMultiplier(enchantmentLevel, player.getHealth(), player.getMaxHealth()) - 1.0F
                : 0.0F;
        updateModifier(player.getAttribute(Attributes.ATTACK_DAMAGE), DAMAGE_ID, bonus);
        // Speed gets twice the damage bonus: a multiplier of 1.25 gives +0.25 damage and +0.5
        // speed, so totals of ×1.25 and ×1.5.
        updateModifier(player.getAttribute(Attributes.ATTACK_SPEED), SPEED_ID, bonus * 2.0);
    }

    /**
     * Writes only when the amount changed, and skips a null attribute on an entity that lacks it.
     */
    private static void updateModifier(final AttributeInstance attribute, final Identifier id, final double bonus) {
        if (attribute == null) return;

        final AttributeModifier current = attribute.getModifier(id);
        if (bonus <= 0.0) {
            if (current != null) attribute.removeModifier(id);
            return;
        }

        if (current == null || Double.compare(current.amount(), bonus) != 0) {
            attribute.addOrUpdateTransientModifier(new AttributeModifier(id, bonus, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
    }

    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }

    /**
     * Returns 1 at or above the threshold, and below it rises linearly from 1 + min toward 1 + max
     * as health nears zero. Example: threshold 0.5, min 0.05, max 0.45, health 5 of 20 gives
     * fraction 0.25, progress 1 − 0.25/0.5 = 0.5, and result 1 + 0.05 + 0.40 × 0.5 = 1.25.
     */
    public float damageMultiplier(int enchantmentLevel, float health, float maxHealth) {
        if (health <= 0.0F || maxHealth <= 0.0F) return 1.0F;

        final float threshold = Math.clamp(healthThreshold.calculate(enchantmentLevel), 0.0F, 1.0F);
        final float healthFraction = health / maxHealth;
        if (threshold <= 0.0F || healthFraction >= threshold) return 1.0F;

        final float progress = Math.clamp(1.0F - healthFraction / threshold, 0.0F, 1.0F);
        final float maximum = Math.max(0.0F, maxBonus.calculate(enchantmentLevel));
        // The minimum is capped at the maximum so the ramp never runs backwards, and a negative
        // max_bonus becomes 0, giving no bonus.
        final float minimum = Math.clamp(minBonus.calculate(enchantmentLevel), 0.0F, maximum);
        return 1.0F + minimum + (maximum - minimum) * progress;
    }
}
