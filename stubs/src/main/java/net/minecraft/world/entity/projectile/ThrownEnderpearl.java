// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;

/**
 * An ender pearl: where it lands, its player owner is teleported unless the teleport event is cancelled.
 */
public class ThrownEnderpearl extends Projectile {
    public ThrownEnderpearl(Level level, LivingEntity owner) {
        super(owner, 0.25F);
    }

    @Override
    protected void onHitEntity(LivingEntity target) {
        land();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        land();
    }

    private void land() {
        if (getOwner() instanceof ServerPlayer player) {
            EntityTeleportEvent.EnderPearl event = NeoForge.EVENT_BUS.post(
                    new EntityTeleportEvent.EnderPearl(player, getX(), getY(), getZ()));
            if (!event.isCanceled()) player.teleportTo(event.getTargetX(), event.getTargetY(), event.getTargetZ());
        }
        discard();
    }
}
