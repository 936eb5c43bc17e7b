// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item;

import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * A kind of item, with the attribute modifiers it gives in its slot.
 */
public class Item {
    private final EquipmentSlot slot;
    private final double attackDamage;
    private final double attackSpeed;
    private final double armor;
    Holder.Reference<Item> builtInRegistryHolder;

    public Item() {
        this(null, 0.0, 0.0, 0.0);
    }

    public Item(EquipmentSlot slot, double attackDamage, double attackSpeed, double armor) {
        this.slot = slot;
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
        this.armor = armor;
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return builtInRegistryHolder;
    }

    /**
     * Only attack damage, attack speed and armor from the constructor count, for one slot; the
     * game reads modifiers from the stack's attribute modifiers component.
     */
    void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        if (slot != this.slot) return;
        Identifier id = Identifier.withDefaultNamespace("equipment/" + slot.getName());
        if (attackDamage != 0.0) action.accept(Attributes.ATTACK_DAMAGE, new AttributeModifier(id, attackDamage, AttributeModifier.Operation.ADD_VALUE));
        if (attackSpeed != 0.0) action.accept(Attributes.ATTACK_SPEED, new AttributeModifier(id, attackSpeed, AttributeModifier.Operation.ADD_VALUE));
        if (armor != 0.0) action.accept(Attributes.ARMOR, new AttributeModifier(id, armor, AttributeModifier.Operation.ADD_VALUE));
    }

    /** Called when the user lets go of the item after using it for (72000 - timeLeft) ticks. */
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        return false;
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Returns the stack unchanged; the game consumes food or consumables here.
        return stack;
    }
}
