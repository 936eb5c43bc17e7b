// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.neoforged.fml.event;

/**
 * An event posted on a mod's own bus.
 */
public interface IModBusEvent {
}
