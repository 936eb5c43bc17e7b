// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> extends HolderLookup.RegistryLookup<T> {
    ResourceKey<? extends Registry<T>> key();

    Optional<Holder.Reference<T>> get(Identifier id);

    Holder.Reference<T> getOrThrow(ResourceKey<T> key);

    T getValue(Identifier id);

    /** Reads an id and gives the registered value. */
    default Codec<T> byNameCodec() {
        return json -> holderByNameCodec().parse(json).value();
    }

    /** Reads an id and gives the holder registered under it. */
    default Codec<Holder<T>> holderByNameCodec() {
        // Unknown ids throw here; Minecraft's codec returns an error result.
        return json -> get(Identifier.parse(json.getAsString())).orElseThrow(() -> new IllegalArgumentException(
                "Unknown element " + json.getAsString() + " in " + key().identifier()));
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
        return ((MappedRegistry<T>) registry).register(key, value);
    }
}
