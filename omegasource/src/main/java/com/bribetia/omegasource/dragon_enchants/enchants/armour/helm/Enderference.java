/*
 * Decides whether one player's Enderference helmet blocks another entity's teleport. The
 * teleporting entity must be within a range and inside a view cone, and both the range and the
 * cone's full width in degrees come from the enchantment's value effects at the helmet's level.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.armour.helm;

import com.bribetia.omegasource.dragon_enchants.enchants.DragonEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;
import net.minecraft.world.phys.Vec3;

/**
 * Runtime support for the helmet-side Enderference defence.
 */
public final class Enderference {
    public static boolean preventsTeleport(Player wearer, Entity teleporting) {
        if (wearer == teleporting || !wearer.isAlive() || wearer.isSpectator()) return false;

        ItemStack helmet = wearer.getItemBySlot(EquipmentSlot.HEAD);
        Holder<Enchantment> holder = wearer.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(DragonEnchantments.ENDERFERENCE);
        int level = helmet.getEnchantmentLevel(holder);
        if (level <= 0 || !holder.value().matchingSlot(EquipmentSlot.HEAD) || !holder.value().definition().supportedItems().contains(helmet.typeHolder())) return false;

        EnchantmentValueEffect rangeEffect = holder.value().effects().get(DragonEnchantments.ENDERFERENCE_RANGE.get());
        EnchantmentValueEffect angleEffect = holder.value().effects().get(DragonEnchantments.ENDERFERENCE_ANGLE.get());
        // Both values are computed from a base of 0, so the enchantment definition has to supply
        // both components or it blocks nothing.
        if (rangeEffect == null || angleEffect == null) return false;

        float range = rangeEffect.process(level, wearer.getRandom(), 0.0F);
        float angle = angleEffect.process(level, wearer.getRandom(), 0.0F);
        if (range <= 0.0F || wearer.distanceToSqr(teleporting) > range * range) return false;
        // An angle of 360 or more covers every direction, so neither line of sight nor facing is
        // checked.
        if (angle >= 360.0F) return true;
        if (angle <= 0.0F || !wearer.hasLineOfSight(teleporting)) return false;

        Vec3 direction = teleporting.getEyePosition().subtract(wearer.getEyePosition());
        if (direction.lengthSqr() < 1.0E-10) {
            return true;
        }

        // The cone is centred on the look vector with a half-angle of angle/2. For example, an
        // angle of 90 gives cos 45° ≈ 0.707, so the target must lie within 45° of where the wearer
        // faces, with a tiny tolerance for rounding.
        return wearer.getLookAngle().dot(direction.normalize()) >= Math.cos(Math.toRadians(angle * 0.5D)) - 1.0E-7;
    }
}
