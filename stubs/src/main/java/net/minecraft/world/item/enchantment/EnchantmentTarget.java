// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum EnchantmentTarget {
    ATTACKER, DAMAGING_ENTITY, VICTIM;

    /**
     * An unknown name throws here from valueOf, where the game's codec gives a decode error
     * instead.
     */
    public static final Codec<EnchantmentTarget> CODEC = json -> valueOf(json.getAsString().toUpperCase(Locale.ROOT));
}
