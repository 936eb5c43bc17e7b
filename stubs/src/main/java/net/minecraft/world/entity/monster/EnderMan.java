// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;

public class EnderMan extends Mob {
    public EnderMan(Level level) {
        super(level, 0.6F, 2.9F, 40.0);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(7.0);
    }

    /**
     * Teleports onto the ground below the spot unless the teleport event is cancelled.
     * In the game the enderman's AI picks the spot; the stand-in has no AI, so the host calls this.
     */
    public boolean teleport(double x, double y, double z) {
        // No teleport sound on success here, unlike Minecraft.
        EntityTeleportEvent.EnderEntity event = EventHooks.onEnderTeleport(this, x, y, z);
        return !event.isCanceled() && randomTeleport(event.getTargetX(), event.getTargetY(), event.getTargetZ(), true);
    }
}
