// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;

public class ChorusFruitItem extends Item {
    /** Eating it tries up to 16 random spots nearby; a cancelled teleport event ends the tries. */
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        for (int i = 0; i < 16; i++) {
            double x = entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 16.0;
            double y = entity.getY() + entity.getRandom().nextInt(16) - 8;
            double z = entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 16.0;
            EntityTeleportEvent.ItemConsumption event = NeoForge.EVENT_BUS.post(
                    new EntityTeleportEvent.ItemConsumption(entity, x, y, z, stack));
            if (event.isCanceled() || entity.randomTeleport(event.getTargetX(), event.getTargetY(), event.getTargetZ(), true)) {
                break;
            }
        }
        stack.shrink(1);
        return stack;
    }
}
