// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.level;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public interface Explosion {
    static DamageSource getDefaultDamageSource(Level level, Entity source) {
        return level.damageSources().explosion(source, source);
    }
}
