// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Decodes a value from the fields of a JSON object.
 */
@FunctionalInterface
public interface MapCodec<A> {
    A decode(JsonObject json);

    static <A> MapCodec<A> unit(Supplier<A> value) {
        return json -> value.get();
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    default Codec<A> codec() {
        return json -> decode(json.getAsJsonObject());
    }
}
