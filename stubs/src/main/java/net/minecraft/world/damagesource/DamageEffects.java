// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.damagesource;

public enum DamageEffects {
    HURT, THORNS, DROWNING, BURNING, POKING, FREEZING
}
