/*
 * Reduces physical damage taken by an entity whose chestplate carries Stoneheart, multiplying the
 * incoming amount by one minus a fraction that StoneheartEffect computes from the level and the
 * wearer's current and maximum health. It listens at LOW priority, so it scales the amount already
 * adjusted by earlier listeners.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.armour.chest;

import com.bribetia.omegasource.dragon_enchants.DragonEnchants;
import com.bribetia.omegasource.dragon_enchants.enchants.DragonEnchantments;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.StoneheartEffect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Stoneheart damage-reduction runtime support.
 */
@EventBusSubscriber(modid = "dragon_enchants")
public final class Stoneheart {
    /**
     * A damage type counts as physical only when this data-driven damage-type tag lists it.
     */
    public static final TagKey<DamageType> PHYSICAL_DAMAGE = TagKey.create(
            Registries.DAMAGE_TYPE,
            DragonEnchants.id("physical"));

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onDamage(LivingDamageEvent.Pre event) {
        LivingEntity wearer = event.getEntity();
        if (wearer.level().isClientSide() || !wearer.isAlive() || event.getNewDamage() <= 0.0F ||
            !event.getSource().is(PHYSICAL_DAMAGE)) {
            return;
        }

        // Sources tagged to bypass enchantments ignore Stoneheart, just as they ignore vanilla
        // protection enchantments.
        if (event.getSource().is(DamageTypeTags.BYPASSES_ENCHANTMENTS)) return;

        ItemStack chestplate = wearer.getItemBySlot(EquipmentSlot.CHEST);
        Holder<Enchantment> holder = wearer.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(DragonEnchantments.STONEHEART);
        int level = chestplate.getEnchantmentLevel(holder);
        // A positive level is not enough on its own: the enchantment must also target the chest
        // slot and the item must be a supported type, so Stoneheart forced onto unsupported gear
        // does nothing.
        if (level <= 0 || !holder.value().matchingSlot(EquipmentSlot.CHEST) || !holder.value().definition().supportedItems().contains(chestplate.typeHolder())) {
            return;
        }

        StoneheartEffect effect = holder.value().effects().get(DragonEnchantments.STONEHEART_EFFECT.get());
        if (effect == null) return;

        float reduction = effect.damageReduction(level, wearer.getHealth(), wearer.getMaxHealth());
        // Example: a reduction of 0.25 turns 8 damage into 6, and a reduction of 1 brings the hit
        // to 0.
        event.setNewDamage(event.getNewDamage() * (1.0F - reduction));
    }
}
