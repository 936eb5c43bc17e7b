// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item;

import java.util.Arrays;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * The vanilla items the stand-in has, each with the vanilla item tags that the mod's data names.
 */
public final class Items {
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(EquipmentSlot.MAINHAND, 6.0, -2.4, 0.0),
            "swords", "enchantable/sword", "enchantable/sharp_weapon");
    public static final Item DIAMOND_AXE = register("diamond_axe", new Item(EquipmentSlot.MAINHAND, 8.0, -3.0, 0.0),
            "axes", "enchantable/sharp_weapon");
    public static final Item DIAMOND_HELMET = register("diamond_helmet", new Item(EquipmentSlot.HEAD, 0.0, 0.0, 3.0),
            "enchantable/head_armor");
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item(EquipmentSlot.CHEST, 0.0, 0.0, 8.0),
            "enchantable/chest_armor");
    public static final Item DIAMOND_BOOTS = register("diamond_boots", new Item(EquipmentSlot.FEET, 0.0, 0.0, 3.0),
            "enchantable/foot_armor");
    public static final Item BOW = register("bow", new BowItem(), "enchantable/bow");
    public static final Item CHORUS_FRUIT = register("chorus_fruit", new ChorusFruitItem());
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item());

    private static Item register(String name, Item item, String... tags) {
        item.builtInRegistryHolder = Registry.registerForHolder(BuiltInRegistries.ITEM,
                ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)), item);
        // Tags are bound here at registration, while in the game item tags come from data packs
        // and are bound when tags load.
        item.builtInRegistryHolder.bindTags(Arrays.stream(tags)
                .map(tag -> TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(tag))).toList());
        return item;
    }
}
