// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions SONIC_BOOM = new ParticleOptions() {
    };
}
