/*
 * Declares resource keys for five of the mod's enchantments and two deferred registers. One
 * register holds enchantment effect component types: a stoneheart component and four single-value
 * components. The other holds entity effect codecs. The holders and codec registrations are queued
 * when the class initialises, but nothing reaches the game until register attaches both registers
 * to the mod event bus, so register must be called during mod construction.
 */
package com.bribetia.omegasource.dragon_enchants.enchants;

import com.bribetia.omegasource.dragon_enchants.DragonEnchants;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.BerserkEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.EndWalkEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.HomingEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.ObliterateEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.OblivionEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.PotionEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.ProjectileTeleportEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.RegenerateHealthEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.StoneheartEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.ThunderAspectEffect;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's enchantment keys, its effect component types and its entity effect types.
 * The enchantments themselves are data: data/dragon_enchants/enchantment/*.json.
 */
public final class DragonEnchantments {
    /**
     * A key only names a registry entry and creates nothing, so each one resolves only if an
     * enchantment exists in data under the same path.
     */
    public static final ResourceKey<Enchantment> STONEHEART = key("stoneheart");
    public static final ResourceKey<Enchantment> ENDERFERENCE = key("enderference");
    public static final ResourceKey<Enchantment> TRUE_SIGHT = key("true_sight");
    public static final ResourceKey<Enchantment> CRITICAL_SUNDER = key("critical_sunder");
    public static final ResourceKey<Enchantment> OBLITERATE = key("obliterate");

    /**
     * Both registers use the mod id as namespace, so a component registered as "stoneheart"
     * becomes dragon_enchants:stoneheart.
     */
    private static final DeferredRegister<DataComponentType<?>> EFFECT_COMPONENT_TYPES =
            DeferredRegister.create(Registries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, DragonEnchants.MODID);
    private static final DeferredRegister<MapCodec<? extends EnchantmentEntityEffect>> ENTITY_EFFECT_TYPES =
            DeferredRegister.create(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE, DragonEnchants.MODID);

    /**
     * Persistent with a codec means the component can be decoded from enchantment data.
     * StoneheartEffect has its own codec and, as LoadTest shows, computes a reduction from level,
     * health and maximum health, unlike the value components below.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<StoneheartEffect>> STONEHEART_EFFECT =
            EFFECT_COMPONENT_TYPES.register("stoneheart",
                    () -> DataComponentType.<StoneheartEffect>builder().persistent(StoneheartEffect.CODEC).build());
    /**
     * Enderference needs two numbers per level, a range and a view angle, so it gets two separate
     * components.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<EnchantmentValueEffect>> ENDERFERENCE_RANGE =
            valueEffect("enderference_range");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<EnchantmentValueEffect>> ENDERFERENCE_ANGLE =
            valueEffect("enderference_angle");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<EnchantmentValueEffect>> CRITICAL_SUNDER_EFFECT =
            valueEffect("critical_sunder");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<EnchantmentValueEffect>> TRUE_EDGE_EFFECT =
            valueEffect("true_edge");

    static {
        // Only the registration matters here: no holder is kept, so these codecs are reached
        // through the registry by id, as LoadTest does with BuiltInRegistries.
        ENTITY_EFFECT_TYPES.register("berserk", () -> BerserkEffect.CODEC);
        ENTITY_EFFECT_TYPES.register("end_walk", () -> EndWalkEffect.CODEC);
        ENTITY_EFFECT_TYPES.register("homing", () -> HomingEffect.CODEC);
        ENTITY_EFFECT_TYPES.register("obliterate", () -> ObliterateEffect.CODEC);
        ENTITY_EFFECT_TYPES.register("oblivion", () -> OblivionEffect.CODEC);
        ENTITY_EFFECT_TYPES.register("potion", () -> PotionEffect.CODEC);
        ENTITY_EFFECT_TYPES.register("projectile_teleport", () -> ProjectileTeleportEffect.CODEC);
        ENTITY_EFFECT_TYPES.register("regenerate_health", () -> RegenerateHealthEffect.CODEC);
        ENTITY_EFFECT_TYPES.register("thunder_aspect", () -> ThunderAspectEffect.CODEC);
    }

    /**
     * For example, "obliterate" gives the key dragon_enchants:obliterate in the enchantment
     * registry.
     */
    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, DragonEnchants.id(name));
    }

    /**
     * Used by every component whose whole payload is one level-based number. The supplier is lazy,
     * so the type is built only when the register fires.
     */
    private static DeferredHolder<DataComponentType<?>, DataComponentType<EnchantmentValueEffect>> valueEffect(String name) {
        return EFFECT_COMPONENT_TYPES.register(name,
                () -> DataComponentType.<EnchantmentValueEffect>builder().persistent(EnchantmentValueEffect.CODEC).build());
    }

    /**
     * Must run on the mod event bus before registration takes place; the DragonEnchants
     * constructor does this.
     */
    public static void register(IEventBus modEventBus) {
        EFFECT_COMPONENT_TYPES.register(modEventBus);
        ENTITY_EFFECT_TYPES.register(modEventBus);
    }
}
