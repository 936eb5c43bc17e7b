// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.effect;

/**
 * A kind of status effect; the stand-in keeps who has it and for how long, and gives it no action of its own.
 */
public class MobEffect {
}
