// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * An effect entry of a component list; the stand-in reads no requirements.
 */
public record ConditionalEffect<T>(T effect) {
    public static <T> Codec<ConditionalEffect<T>> codec(Codec<T> codec) {
        return RecordCodecBuilder.create(instance -> instance.group(
                codec.fieldOf("effect").forGetter(ConditionalEffect<T>::effect)
        ).apply(instance, ConditionalEffect::new));
    }
}
