// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private final Object2IntMap<Holder<Enchantment>> enchantments = new Object2IntOpenHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Holder<Item> typeHolder() {
        return item.builtInRegistryHolder();
    }

    public boolean is(Item item) {
        // An empty stack is never any item here, while the game treats it as air.
        return !isEmpty() && this.item == item;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && typeHolder().is(tag);
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        // Replaces any level; the game's enchant keeps the higher of the old and new level.
        enchantments.put(enchantment, level);
    }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getInt(enchantment);
    }

    public ItemEnchantments getAllEnchantments(HolderLookup.RegistryLookup<Enchantment> lookup) {
        return new ItemEnchantments(enchantments);
    }

    public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        if (!isEmpty()) item.forEachModifier(slot, action);
    }

    public boolean releaseUsing(Level level, LivingEntity entity, int timeLeft) {
        return item.releaseUsing(this, level, entity, timeLeft);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return item.finishUsingItem(this, level, entity);
    }
}
