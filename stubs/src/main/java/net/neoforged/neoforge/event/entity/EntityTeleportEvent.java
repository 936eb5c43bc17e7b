// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.neoforged.neoforge.event.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Posted before an entity teleports; cancelled, the entity stays.
 */
public class EntityTeleportEvent extends EntityEvent implements ICancellableEvent {
    private final double targetX;
    private final double targetY;
    private final double targetZ;

    public EntityTeleportEvent(Entity entity, double targetX, double targetY, double targetZ) {
        super(entity);
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    public double getTargetX() {
        return targetX;
    }

    public double getTargetY() {
        return targetY;
    }

    public double getTargetZ() {
        return targetZ;
    }

    /** An enderman's teleport, or one that a mod makes like it. */
    public static class EnderEntity extends EntityTeleportEvent {
        public EnderEntity(LivingEntity entity, double targetX, double targetY, double targetZ) {
            super(entity, targetX, targetY, targetZ);
        }
    }

    /** A player's teleport where their ender pearl landed. */
    public static class EnderPearl extends EntityTeleportEvent {
        public EnderPearl(ServerPlayer entity, double targetX, double targetY, double targetZ) {
            super(entity, targetX, targetY, targetZ);
        }
    }

    /** A teleport caused by eating an item, such as a chorus fruit. */
    public static class ItemConsumption extends EntityTeleportEvent {
        private final ItemStack consumedItem;

        public ItemConsumption(LivingEntity entity, double targetX, double targetY, double targetZ, ItemStack consumedItem) {
            super(entity, targetX, targetY, targetZ);
            this.consumedItem = consumedItem;
        }

        public ItemStack getConsumedItem() {
            return consumedItem;
        }
    }
}
