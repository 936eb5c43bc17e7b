// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;

/**
 * Runs the enchantments' effect components at the host's points: post attack, tick, projectile spawned.
 */
public final class EnchantmentHelper {
    public static float modifyKnockback(ServerLevel level, ItemStack tool, Entity target, DamageSource source, float knockback) {
        float value = knockback;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments(tool, level)) {
            // Every knockback effect is applied with no requirement check, while the game applies
            // only effects whose requirements pass.
            for (ConditionalEffect<EnchantmentValueEffect> effect : entry.getKey().value().getEffects(EnchantmentEffectComponents.KNOCKBACK)) {
                value = effect.effect().process(entry.getIntValue(), level.getRandom(), value);
            }
        }
        return value;
    }

    /** The victim's equipped enchantments run as victim, then the attacker's weapon as attacker. */
    public static void doPostAttackEffects(ServerLevel level, Entity target, DamageSource source) {
        if (target instanceof LivingEntity victim) {
            runIterationOnEquipment(victim, (enchantment, enchantmentLevel, item) -> enchantment.value()
                    .doPostAttack(level, enchantmentLevel, item, EnchantmentTarget.VICTIM, target, source));
        }
        ItemStack weapon = source.getWeaponItem();
        if (weapon != null && source.getEntity() instanceof LivingEntity attacker) {
            runIterationOnItem(weapon, EquipmentSlot.MAINHAND, attacker, (enchantment, enchantmentLevel, item) -> enchantment.value()
                    .doPostAttack(level, enchantmentLevel, item, EnchantmentTarget.ATTACKER, target, source));
        }
    }

    public static void tickEffects(ServerLevel level, LivingEntity entity) {
        runIterationOnEquipment(entity, (enchantment, enchantmentLevel, item) -> enchantment.value()
                .tick(level, enchantmentLevel, item, entity));
    }

    public static void onProjectileSpawned(ServerLevel level, ItemStack weapon, Projectile projectile) {
        LivingEntity owner = projectile.getOwner() instanceof LivingEntity living ? living : null;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments(weapon, level)) {
            entry.getKey().value().onProjectileSpawned(level, entry.getIntValue(), new EnchantedItemInUse(weapon, null, owner), projectile);
        }
    }

    private static Iterable<Object2IntMap.Entry<Holder<Enchantment>>> enchantments(ItemStack stack, ServerLevel level) {
        return stack.getAllEnchantments(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)).entrySet();
    }

    private static void runIterationOnEquipment(LivingEntity entity, EnchantmentInSlotVisitor visitor) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            runIterationOnItem(entity.getItemBySlot(slot), slot, entity, visitor);
        }
    }

    /** Visits the item's enchantments that apply in the slot it is in. */
    private static void runIterationOnItem(ItemStack stack, EquipmentSlot slot, LivingEntity owner, EnchantmentInSlotVisitor visitor) {
        // The game skips an empty stack before reading its enchantments, while here every stack is
        // read.
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments(stack, (ServerLevel) owner.level())) {
            if (entry.getKey().value().matchingSlot(slot)) {
                visitor.accept(entry.getKey(), entry.getIntValue(), new EnchantedItemInUse(stack, slot, owner));
            }
        }
    }

    @FunctionalInterface
    private interface EnchantmentInSlotVisitor {
        void accept(Holder<Enchantment> enchantment, int enchantmentLevel, EnchantedItemInUse item);
    }
}
