// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(Level level) {
        super(level, 0.6F, 1.95F, 20.0);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(3.0);
    }
}
