// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * The enchanted item whose effect runs, the slot it is in (none for a fired weapon) and who holds it.
 */
public record EnchantedItemInUse(ItemStack itemStack, EquipmentSlot inSlot, LivingEntity owner) {
}
