// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, HOSTILE, NEUTRAL, PLAYERS
}
