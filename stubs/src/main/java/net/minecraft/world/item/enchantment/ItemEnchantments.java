// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Set;

import net.minecraft.core.Holder;

public final class ItemEnchantments {
    private final Object2IntMap<Holder<Enchantment>> enchantments;

    /**
     * Accepts any level, while the game throws for levels outside 0 to 255.
     */
    public ItemEnchantments(Object2IntMap<Holder<Enchantment>> enchantments) {
        this.enchantments = enchantments;
    }

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return enchantments.object2IntEntrySet();
    }
}
