/*
 * Reports whether an entity's head slot holds a supported item enchanted with True Sight; the
 * event handlers use it to refuse and remove Blindness.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.armour.helm;

import com.bribetia.omegasource.dragon_enchants.enchants.DragonEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Runtime support for the True Sight helmet defence.
 */
public final class TrueSight {
    public static boolean isEquipped(LivingEntity wearer) {
        ItemStack helmet = wearer.getItemBySlot(EquipmentSlot.HEAD);
        // An empty head slot returns before the registry lookup, which keeps per-tick calls cheap.
        if (helmet.isEmpty()) return false;

        Holder<Enchantment> trueSight = wearer.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(DragonEnchantments.TRUE_SIGHT);
        return helmet.getEnchantmentLevel(trueSight) > 0 && trueSight.value().matchingSlot(EquipmentSlot.HEAD) && trueSight.value().definition().supportedItems().contains(helmet.typeHolder());
    }
}
