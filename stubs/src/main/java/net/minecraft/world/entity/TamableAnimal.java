// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Mob {
    private LivingEntity owner;

    protected TamableAnimal(Level level, float width, float height, double maxHealth) {
        super(level, width, height, maxHealth);
    }

    /**
     * Sets no tamed flag, unlike the game's tame.
     */
    public void tame(Player player) {
        this.owner = player;
    }

    public LivingEntity getOwner() {
        return owner;
    }
}
