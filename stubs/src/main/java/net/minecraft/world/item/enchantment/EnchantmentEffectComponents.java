// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;

/**
 * The vanilla effect components that the host runs.
 */
public final class EnchantmentEffectComponents {
    /**
     * Only four of the game's effect components exist here.
     */
    public static final DataComponentType<List<TargetedConditionalEffect<EnchantmentEntityEffect>>> POST_ATTACK =
            register("post_attack", TargetedConditionalEffect.codec(EnchantmentEntityEffect.CODEC).listOf());
    public static final DataComponentType<List<ConditionalEffect<EnchantmentEntityEffect>>> TICK =
            register("tick", ConditionalEffect.codec(EnchantmentEntityEffect.CODEC).listOf());
    public static final DataComponentType<List<ConditionalEffect<EnchantmentEntityEffect>>> PROJECTILE_SPAWNED =
            register("projectile_spawned", ConditionalEffect.codec(EnchantmentEntityEffect.CODEC).listOf());
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> KNOCKBACK =
            register("knockback", ConditionalEffect.codec(EnchantmentValueEffect.CODEC).listOf());

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        DataComponentType<T> type = DataComponentType.<T>builder().persistent(codec).build();
        Registry.registerForHolder(BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, ResourceKey.create(
                Registries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, Identifier.withDefaultNamespace(name)), type);
        return type;
    }
}
