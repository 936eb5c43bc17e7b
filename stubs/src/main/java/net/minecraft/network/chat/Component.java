// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.network.chat;

/**
 * Text; the stand-in keeps it plain and has no language files.
 */
@FunctionalInterface
public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key) {
        // Gives the key itself; Minecraft gives its translation.
        return () -> key;
    }
}
