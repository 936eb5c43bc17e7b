// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }
}
