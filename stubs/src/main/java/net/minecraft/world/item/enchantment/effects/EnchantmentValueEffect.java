// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item.enchantment.effects;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.enchantment.LevelBasedValue;

/**
 * Changes a number by the enchantment's level: minecraft:add, minecraft:set or minecraft:multiply.
 */
public interface EnchantmentValueEffect {
    Codec<EnchantmentValueEffect> CODEC = BuiltInRegistries.ENCHANTMENT_VALUE_EFFECT_TYPE.byNameCodec()
            .dispatch(EnchantmentValueEffect::codec, Function.identity());

    float process(int enchantmentLevel, RandomSource random, float value);

    MapCodec<? extends EnchantmentValueEffect> codec();

    static MapCodec<? extends EnchantmentValueEffect> bootstrap(Registry<MapCodec<? extends EnchantmentValueEffect>> registry) {
        // Only add, set and multiply are registered here; the game also has all_of and
        // remove_binomial.
        Registry.registerForHolder(registry, key("add"), AddValue.CODEC);
        Registry.registerForHolder(registry, key("set"), SetValue.CODEC);
        return Registry.registerForHolder(registry, key("multiply"), MultiplyValue.CODEC).value();
    }

    private static ResourceKey<MapCodec<? extends EnchantmentValueEffect>> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT_VALUE_EFFECT_TYPE, Identifier.withDefaultNamespace(name));
    }

    record AddValue(LevelBasedValue value) implements EnchantmentValueEffect {
        public static final MapCodec<AddValue> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                LevelBasedValue.CODEC.fieldOf("value").forGetter(AddValue::value)).apply(instance, AddValue::new));

        @Override
        public float process(int enchantmentLevel, RandomSource random, float value) {
            return value + this.value.calculate(enchantmentLevel);
        }

        @Override
        public MapCodec<AddValue> codec() {
            return CODEC;
        }
    }

    record SetValue(LevelBasedValue value) implements EnchantmentValueEffect {
        public static final MapCodec<SetValue> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                LevelBasedValue.CODEC.fieldOf("value").forGetter(SetValue::value)).apply(instance, SetValue::new));

        @Override
        public float process(int enchantmentLevel, RandomSource random, float value) {
            return this.value.calculate(enchantmentLevel);
        }

        @Override
        public MapCodec<SetValue> codec() {
            return CODEC;
        }
    }

    record MultiplyValue(LevelBasedValue factor) implements EnchantmentValueEffect {
        public static final MapCodec<MultiplyValue> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                LevelBasedValue.CODEC.fieldOf("factor").forGetter(MultiplyValue::factor)).apply(instance, MultiplyValue::new));

        @Override
        public float process(int enchantmentLevel, RandomSource random, float value) {
            return value * factor.calculate(enchantmentLevel);
        }

        @Override
        public MapCodec<MultiplyValue> codec() {
            return CODEC;
        }
    }
}
