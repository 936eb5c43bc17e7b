// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;

public final class EventHooks {
    public static EntityTeleportEvent.EnderEntity onEnderTeleport(LivingEntity entity, double targetX, double targetY, double targetZ) {
        return NeoForge.EVENT_BUS.post(new EntityTeleportEvent.EnderEntity(entity, targetX, targetY, targetZ));
    }
}
