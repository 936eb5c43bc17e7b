// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.core.particles;

/**
 * A particle to send; the stand-in draws none.
 */
public interface ParticleOptions {
}
