/*
 * Runs in LivingDamageEvent.Pre on the server and handles only player or mob attack damage dealt
 * directly by a living attacker with a non-empty weapon. Every enchantment on the weapon that
 * targets the main hand and supports the item type feeds its True Edge value effect into a running
 * fraction, which is clamped to the range 0 to 1. That fraction of the armor, enchantment and
 * mob-effect reductions recorded in the damage container is then added back onto the pending
 * damage.
 */
package com.bribetia.omegasource.dragon_enchants.enchants.weapon.blades;

import com.bribetia.omegasource.dragon_enchants.enchants.DragonEnchantments;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Ignores armor, enchantment and mob effect reductions for melee hits.
 * Fraction (0.0 – 1.0) of that resistance the effect bypasses; 1.0 = full, 0.5 = half, 0.0 = none.
 */
@EventBusSubscriber(modid = "dragon_enchants")
public final class TrueEdge {

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Pre event) {
        if (event.getEntity().level().isClientSide()) return;

        final DamageSource source = event.getSource();
        if (!(source.getEntity() instanceof LivingEntity attacker)) return;
        // Requiring the direct entity to be the attacker excludes projectiles and other indirect
        // hits, where the causing and the hitting entity differ.
        if (source.getDirectEntity() != attacker) return;
        if (!(source.is(DamageTypes.PLAYER_ATTACK)
                || source.is(DamageTypes.MOB_ATTACK)
                || source.is(DamageTypes.MOB_ATTACK_NO_AGGRO))) return;

        final ItemStack weapon = source.getWeaponItem();
        if (weapon == null || weapon.isEmpty()) return;

        // Starts at 0, and each matching effect processes the running value, so several
        // enchantments carrying the effect stack in the order the map yields them.
        float fraction = 0.0F;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry :
                weapon.getAllEnchantments(attacker.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)).entrySet()) {

            final Enchantment enchantment = entry.getKey().value();
            if (!enchantment.matchingSlot(EquipmentSlot.MAINHAND)) continue;
            if (!enchantment.definition().supportedItems().contains(weapon.typeHolder())) continue;

            final EnchantmentValueEffect effect = enchantment.effects()
                    .get(DragonEnchantments.TRUE_EDGE_EFFECT.get());
            if (effect != null) {
                fraction = effect.process(entry.getIntValue(), attacker.getRandom(), fraction);
            }
        }
        // Clamping keeps the refund between none and the full reduction; a summed 1.3 becomes 1.0.
        fraction = Math.clamp(fraction, 0.0F, 1.0F);
        if (fraction <= 0.0F) return;

        // Ignored resistance = reductions * fraction, added back to Pre's newDamage.
        final DamageContainer container = event.getContainer();
        // Example: armor 4 plus enchantments 2 plus mob effects 0 gives 6 resisted, and at
        // fraction 0.5 the pending damage rises by 3. A negative sum counts as 0, so this never
        // lowers damage.
        final float resisted = container.getReduction(DamageContainer.Reduction.ARMOR)
                + container.getReduction(DamageContainer.Reduction.ENCHANTMENTS)
                + container.getReduction(DamageContainer.Reduction.MOB_EFFECTS);
        event.setNewDamage(event.getNewDamage() + Math.max(0.0F, resisted) * fraction);
    }
}
