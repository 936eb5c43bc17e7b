// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;

/**
 * The game's server as far as the stand-in needs one: the registries that the data filled.
 */
public class MinecraftServer {
    private final RegistryAccess registryAccess;

    public MinecraftServer(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
