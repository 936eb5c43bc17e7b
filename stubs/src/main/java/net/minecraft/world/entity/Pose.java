// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, DYING
}
