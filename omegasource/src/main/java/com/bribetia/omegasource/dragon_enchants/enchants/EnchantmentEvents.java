/*
 * Routes NeoForge events to the enchantment runtime classes. Sweep, damage and death events go at
 * lowest priority to the Thunder Aspect and Obliterate capture methods, and sweeps and deaths are
 * passed on even when cancelled. True Sight wearers are kept free of Blindness. Ender-style
 * teleports are cancelled when Enderference stops them. Arrows flagged in their persistent data
 * are steered, or teleport their owner, on each tick.
 */
package com.bribetia.omegasource.dragon_enchants.enchants;

import com.bribetia.omegasource.dragon_enchants.enchants.armour.helm.Enderference;
import com.bribetia.omegasource.dragon_enchants.enchants.armour.helm.TrueSight;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.HomingEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.ObliterateEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.ProjectileTeleportEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.ThunderAspectEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.SweepAttackEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "dragon_enchants")
public class EnchantmentEvents {

    /**
     * LOWEST priority lets the capture run after every other listener has changed the event, and
     * receiveCanceled keeps it running when one of them cancelled the sweep.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onThunderAspectSweep(SweepAttackEvent event) {
        ThunderAspectEffect.captureSweep(event);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onObliterateSweep(SweepAttackEvent event) {
        ObliterateEffect.captureSweep(event);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onObliterateHit(LivingDamageEvent.Pre event) {
        ObliterateEffect.captureHit(event);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onObliterateDamage(LivingDamageEvent.Post event) {
        ObliterateEffect.captureDamage(event);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onObliterateDeath(LivingDeathEvent event) {
        ObliterateEffect.confirmDeath(event);
    }

    @SubscribeEvent
    public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
        // Only the server decides whether Blindness is refused.
        if (event.getEntity().level().isClientSide()) return;
        // Refuses new Blindness up front; Blindness that was already active when the helmet went
        // on is removed by the tick handler below.
        if (event.getEffectInstance().getEffect().equals(MobEffects.BLINDNESS) && TrueSight.isEquipped(event.getEntity())) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
    }

    @SubscribeEvent
    public static void onTrueSightTick(EntityTickEvent.Post event) {
        // This runs on every server tick for every living entity, so the cheap hasEffect check
        // comes before the registry lookup in isEquipped.
        if (!(event.getEntity() instanceof LivingEntity wearer) || wearer.level().isClientSide()) return;
        if (wearer.hasEffect(MobEffects.BLINDNESS) && TrueSight.isEquipped(wearer)) {
            wearer.removeEffect(MobEffects.BLINDNESS);
        }
    }

    @SubscribeEvent
    public static void onEndTeleport(EntityTeleportEvent event) {
        // Only ender-entity teleports, ender pearls and chorus fruit are subject to Enderference;
        // any other kind of teleport returns here untouched.
        if (!(event instanceof EntityTeleportEvent.EnderEntity)
                && !(event instanceof EntityTeleportEvent.EnderPearl)
                && !(event instanceof EntityTeleportEvent.ItemConsumption consumption
                && consumption.getConsumedItem().is(Items.CHORUS_FRUIT))) {
            return;
        }
        if (!(event.getEntity().level() instanceof ServerLevel level)) return;

        // Cancels as soon as one player in the level blocks the teleport; preventsTeleport skips
        // the teleporting entity itself, so a wearer never blocks its own pearl.
        for (ServerPlayer wearer : level.players()) {
            if (Enderference.preventsTeleport(wearer, event.getEntity())) {
                event.setCanceled(true);
                return;
            }
        }
    }

    /** Runs the arrow effects stored in an arrow's persistent data on each entity tick. */
    @SubscribeEvent
    public static void onProjectileTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof AbstractArrow arrow)) return;

        CompoundTag tag = arrow.getPersistentData();
        Entity owner = arrow.getOwner();
        if (!(owner instanceof LivingEntity user)) return;

        // HomingEffect
        boolean isEnchanted = tag.getBooleanOr(HomingEffect.HOMING_KEY, false);
        // A missing level reads as -1, so homing needs both the flag and a positive stored level,
        // and steering stops once the arrow is on the ground.
        int homingLevel = tag.getInt(HomingEffect.HOMING_LEVEL_KEY).orElse(-1);
        if (isEnchanted && (homingLevel > 0) && (!arrow.onGround())) {
           HomingEffect.trackEntity(arrow, user);
        }

        // ProjectileTeleportEffect
        isEnchanted = tag.getBooleanOr(ProjectileTeleportEffect.TELEPORT_KEY, false);
        // Triggers when the arrow has landed or almost stopped: a squared speed below 0.0001 means
        // under 0.01 blocks per tick.
        if (isEnchanted && (arrow.onGround() || arrow.getDeltaMovement().lengthSqr() < 0.0001)) {
            ProjectileTeleportEffect.teleportToArrow(arrow, user);
        }
    }
}
