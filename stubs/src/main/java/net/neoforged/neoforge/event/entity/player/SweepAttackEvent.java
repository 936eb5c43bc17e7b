// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Posted on each melee attack, telling whether it sweeps.
 */
public class SweepAttackEvent extends PlayerEvent implements ICancellableEvent {
    private final Entity target;
    private final boolean isSweeping;

    public SweepAttackEvent(Player player, Entity target, boolean isVanillaSweep) {
        super(player);
        this.target = target;
        this.isSweeping = isVanillaSweep;
    }

    public Entity getTarget() {
        return target;
    }

    public boolean isSweeping() {
        return isSweeping;
    }
}
