// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/**
 * A screen; the stand-in draws none and keeps only its title.
 */
public class Screen {
    private final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }
}
