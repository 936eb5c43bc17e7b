// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    public EnderDragon(Level level) {
        super(level, 16.0F, 8.0F, 200.0);
    }
}
