// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item.enchantment.effects;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.phys.Vec3;

/**
 * An effect of an enchantment on an entity; its "type" names its codec in the entity effect type registry.
 */
public interface EnchantmentEntityEffect {
    Codec<EnchantmentEntityEffect> CODEC = BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.byNameCodec()
            .dispatch(EnchantmentEntityEffect::codec, Function.identity());

    void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity, Vec3 origin);

    MapCodec<? extends EnchantmentEntityEffect> codec();
}
