// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

/**
 * Decides whom an explosion hurts, how much and how hard it pushes them.
 */
public abstract class ExplosionDamageCalculator {
    public abstract boolean shouldDamageEntity(Explosion explosion, Entity entity);

    public abstract float getKnockbackMultiplier(Entity entity);

    public abstract float getEntityDamageAmount(Explosion explosion, Entity entity, float exposure);
}
