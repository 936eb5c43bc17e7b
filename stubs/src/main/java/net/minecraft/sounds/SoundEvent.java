// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * A sound; the stand-in plays none.
 */
public record SoundEvent(Identifier location) {
}
