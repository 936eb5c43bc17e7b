// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An explosion that hurts and pushes living entities; it leaves blocks as they are.
 */
public class ServerExplosion implements Explosion {
    private final ServerLevel level;
    private final DamageSource damageSource;
    private final ExplosionDamageCalculator damageCalculator;
    private final Vec3 center;
    private final float radius;

    public ServerExplosion(ServerLevel level, DamageSource damageSource, ExplosionDamageCalculator damageCalculator,
                           Vec3 center, float radius) {
        this.level = level;
        this.damageSource = damageSource;
        this.damageCalculator = damageCalculator;
        this.center = center;
        this.radius = radius;
    }

    /** Each living entity within twice the radius that the calculator accepts; exposure is 1 in plain sight, else 0. */
    public void explode() {
        double reach = radius * 2.0;
        for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, new AABB(center, center).inflate(reach), LivingEntity::isAlive)) {
            double distance = Math.sqrt(entity.distanceToSqr(center)) / reach;
            if (distance > 1.0 || !damageCalculator.shouldDamageEntity(this, entity)) continue;

            Vec3 middle = entity.position().add(0.0, entity.getBbHeight() * 0.5, 0.0);
            float exposure = level.clip(new ClipContext(center, middle, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity))
                    .getType() == HitResult.Type.MISS ? 1.0F : 0.0F;
            entity.hurtServer(level, damageSource, damageCalculator.getEntityDamageAmount(this, entity, exposure));
            double push = (1.0 - distance) * exposure * damageCalculator.getKnockbackMultiplier(entity);
            entity.setDeltaMovement(entity.getDeltaMovement().add(entity.position().subtract(center).normalize().scale(push)));
        }
    }
}
