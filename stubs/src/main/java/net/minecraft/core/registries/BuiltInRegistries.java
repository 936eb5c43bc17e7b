// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;

/**
 * The registries that the code fills: the vanilla content when the game boots, then the mods' through RegisterEvent.
 */
public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();
    private static final Map<Registry<?>, Supplier<?>> LOADERS = new LinkedHashMap<>();

    public static final Registry<Item> ITEM = registerSimple(Registries.ITEM, () -> Items.BOW);
    public static final Registry<MobEffect> MOB_EFFECT = registerSimple(Registries.MOB_EFFECT, () -> MobEffects.POISON);
    public static final Registry<DataComponentType<?>> ENCHANTMENT_EFFECT_COMPONENT_TYPE = registerSimple(
            Registries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, () -> EnchantmentEffectComponents.TICK);
    public static final Registry<MapCodec<? extends EnchantmentEntityEffect>> ENCHANTMENT_ENTITY_EFFECT_TYPE = registerSimple(
            Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE, () -> null); // only the mods' entity effects
    public static final Registry<MapCodec<? extends EnchantmentValueEffect>> ENCHANTMENT_VALUE_EFFECT_TYPE = registerSimple(
            Registries.ENCHANTMENT_VALUE_EFFECT_TYPE, () -> EnchantmentValueEffect.bootstrap(BuiltInRegistries.ENCHANTMENT_VALUE_EFFECT_TYPE));

    private static <T> Registry<T> registerSimple(ResourceKey<? extends Registry<T>> key, Supplier<?> loader) {
        Registry<T> registry = new MappedRegistry<>(key);
        REGISTRIES.put(key, registry);
        LOADERS.put(registry, loader);
        return registry;
    }

    /** Fills every registry with its vanilla content. */
    public static void bootStrap() {
        // Unlike the game, which freezes its registries once they are filled, this stub leaves
        // them open, so entries can still be added after boot.
        LOADERS.values().forEach(Supplier::get);
    }

    public static Collection<Registry<?>> registries() {
        return REGISTRIES.values();
    }
}
