// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * A post-attack effect: which side is enchanted, and which entity the effect is applied to.
 */
public record TargetedConditionalEffect<T>(EnchantmentTarget enchanted, EnchantmentTarget affected, T effect) {
    public static <T> Codec<TargetedConditionalEffect<T>> codec(Codec<T> codec) {
        return RecordCodecBuilder.create(instance -> instance.group(
                EnchantmentTarget.CODEC.fieldOf("enchanted").forGetter(TargetedConditionalEffect<T>::enchanted),
                EnchantmentTarget.CODEC.fieldOf("affected").forGetter(TargetedConditionalEffect<T>::affected),
                codec.fieldOf("effect").forGetter(TargetedConditionalEffect<T>::effect)
        ).apply(instance, TargetedConditionalEffect::new));
    }
}
