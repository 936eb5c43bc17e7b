// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WitherBoss extends Mob {
    public WitherBoss(Level level) {
        super(level, 0.9F, 3.5F, 300.0);
    }
}
