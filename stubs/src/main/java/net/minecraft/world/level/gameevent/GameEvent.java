// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

/**
 * A game event; the stand-in accepts and drops them.
 */
public class GameEvent {
    public static final Holder<GameEvent> TELEPORT = Holder.direct(new GameEvent());

    public record Context(Entity sourceEntity) {
        public static Context of(Entity entity) {
            return new Context(entity);
        }
    }
}
