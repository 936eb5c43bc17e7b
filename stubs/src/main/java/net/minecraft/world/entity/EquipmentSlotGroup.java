// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.function.Predicate;

/**
 * The slots an enchantment works in, as its data file names them.
 */
public enum EquipmentSlotGroup {
    ANY("any", slot -> true),
    MAINHAND("mainhand", slot -> slot == EquipmentSlot.MAINHAND),
    OFFHAND("offhand", slot -> slot == EquipmentSlot.OFFHAND),
    HAND("hand", slot -> slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND),
    FEET("feet", slot -> slot == EquipmentSlot.FEET),
    LEGS("legs", slot -> slot == EquipmentSlot.LEGS),
    CHEST("chest", slot -> slot == EquipmentSlot.CHEST),
    HEAD("head", slot -> slot == EquipmentSlot.HEAD),
    ARMOR("armor", slot -> slot != EquipmentSlot.MAINHAND && slot != EquipmentSlot.OFFHAND);

    /**
     * An unknown name throws here, while the game's codec returns a decode error; the game also
     * has body and saddle groups, which this stub lacks.
     */
    public static final Codec<EquipmentSlotGroup> CODEC = json -> Arrays.stream(values())
            .filter(group -> group.name.equals(json.getAsString())).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("Unknown slot group " + json));

    private final String name;
    private final Predicate<EquipmentSlot> predicate;

    EquipmentSlotGroup(String name, Predicate<EquipmentSlot> predicate) {
        this.name = name;
        this.predicate = predicate;
    }

    public boolean test(EquipmentSlot slot) {
        return predicate.test(slot);
    }
}
