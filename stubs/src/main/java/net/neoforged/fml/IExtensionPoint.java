// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.neoforged.fml;

public interface IExtensionPoint {
}
