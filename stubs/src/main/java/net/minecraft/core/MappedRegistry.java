// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * Registration is never closed here; Minecraft's registries reject register calls once they
     * are frozen.
     */
    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(key, value);
        if (byId.putIfAbsent(key.identifier(), holder) != null) {
            throw new IllegalStateException("Duplicate registration " + key);
        }
        return holder;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return get(key.identifier()).orElseThrow(() -> new IllegalStateException("Missing key in " + this.key + ": " + key));
    }

    @Override
    public T getValue(Identifier id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    @Override
    public Stream<Holder.Reference<T>> listElements() {
        return byId.values().stream();
    }
}
