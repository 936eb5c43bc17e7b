/*
 * Adjusts a critical hit's damage multiplier on the server when the attacker's main-hand item
 * carries the Critical Sunder enchantment. It takes the part of the multiplier above 1.0 as the
 * bonus and runs it through the enchantment's configured value effect at the item's level. It then
 * writes 1.0 plus the result back to the event. LOW priority runs it after normal and high
 * priority listeners, so it sees the multiplier they left.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.weapon;

import com.bribetia.omegasource.dragon_enchants.enchants.DragonEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;

@EventBusSubscriber(modid = "dragon_enchants")
public final class CriticalSunder {

    /**
     * Scales the crit hit bonus by the enchantment's value effect.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onCriticalHit(CriticalHitEvent event) {
        final Player attacker = event.getEntity();
        if (attacker.level().isClientSide() || !event.isCriticalHit()) return;

        // Only the excess over 1.0 is scaled: a multiplier of 1.5 gives a bonus of 0.5, and a
        // multiplier at or below 1.0 leaves nothing to scale, so the hit is untouched.
        float bonus = event.getDamageMultiplier() - 1.0F;
        if (bonus <= 0.0F) return;

        final ItemStack weapon = attacker.getMainHandItem();
        if (weapon.isEmpty()) return;

        // getOrThrow throws if the key is absent from the enchantment registry.
        final Holder<Enchantment> criticalSunder = attacker.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(DragonEnchantments.CRITICAL_SUNDER);
        final int enchantmentLevel = weapon.getEnchantmentLevel(criticalSunder);
        if (enchantmentLevel <= 0) return;

        final Enchantment enchantment = criticalSunder.value();
        // The enchantment must target the main hand and list this item type as supported;
        // otherwise the hit gets no bonus.
        if (!enchantment.matchingSlot(EquipmentSlot.MAINHAND)) return;
        if (!enchantment.definition().supportedItems().contains(weapon.typeHolder())) return;

        final EnchantmentValueEffect effect = enchantment.effects()
                .get(DragonEnchantments.CRITICAL_SUNDER_EFFECT.get());
        if (effect == null) return;

        bonus = effect.process(enchantmentLevel, attacker.getRandom(), bonus);
        // A negative result is floored at 0, so the multiplier never drops below 1.0; a bonus of
        // 0.5 processed to 0.75 gives 1.75.
        event.setDamageMultiplier(1.0F + Math.max(0.0F, bonus));
    }
}
