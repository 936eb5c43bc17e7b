// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Posted on each melee attack: whether it is critical, and the damage multiplier a critical hit uses.
 */
public class CriticalHitEvent extends PlayerEvent {
    private float damageMultiplier;
    private final boolean isCriticalHit;

    public CriticalHitEvent(Player player, Entity target, float damageMultiplier, boolean isCriticalHit) {
        super(player);
        this.damageMultiplier = damageMultiplier;
        this.isCriticalHit = isCriticalHit;
    }

    public float getDamageMultiplier() {
        return damageMultiplier;
    }

    public void setDamageMultiplier(float damageMultiplier) {
        this.damageMultiplier = damageMultiplier;
    }

    public boolean isCriticalHit() {
        return isCriticalHit;
    }
}
