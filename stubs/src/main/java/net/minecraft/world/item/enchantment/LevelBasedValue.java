// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;

/**
 * A number that depends on the enchantment's level: a plain number, or {"type": "minecraft:linear", ...}.
 */
public interface LevelBasedValue {
    Codec<LevelBasedValue> CODEC = json -> {
        if (json.isJsonPrimitive()) return constant(json.getAsFloat());
        String type = Codec.STRING.fieldOf("type").decode(json.getAsJsonObject());
        // Only minecraft:linear is known here; the game also has clamped, fraction, levels_squared
        // and lookup.
        if (!Identifier.parse(type).equals(Identifier.withDefaultNamespace("linear"))) {
            throw new IllegalArgumentException("Unknown level-based value type " + type);
        }
        return Linear.CODEC.decode(json.getAsJsonObject());
    };

    float calculate(int level);

    static Constant constant(float value) {
        return new Constant(value);
    }

    record Constant(float value) implements LevelBasedValue {
        @Override
        public float calculate(int level) {
            return value;
        }
    }

    record Linear(float base, float perLevelAboveFirst) implements LevelBasedValue {
        public static final MapCodec<Linear> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.FLOAT.fieldOf("base").forGetter(Linear::base),
                Codec.FLOAT.fieldOf("per_level_above_first").forGetter(Linear::perLevelAboveFirst)
        ).apply(instance, Linear::new));

        @Override
        public float calculate(int level) {
            return base + perLevelAboveFirst * (level - 1);
        }
    }
}
