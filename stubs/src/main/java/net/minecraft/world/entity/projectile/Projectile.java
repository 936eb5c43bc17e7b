// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Something thrown or shot: it starts at its owner's eyes, flies, falls, and hits the first living entity
 * (not its owner) or block in its path.
 */
public abstract class Projectile extends Entity {
    private final Entity owner;

    protected Projectile(LivingEntity owner, float size) {
        super(owner.level(), size, size);
        this.owner = owner;
        setPos(owner.getX(), owner.getEyePosition().y - 0.1, owner.getZ());
    }

    public Entity getOwner() {
        return owner;
    }

    /** Sets off along (x, y, z); the stand-in shoots without spread. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // Rotation is left unchanged, whereas Minecraft's shoot also turns the projectile to face
        // its velocity.
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        if (onGround()) return;

        Vec3 from = position();
        BlockHitResult blockHit = level().clip(new ClipContext(from, from.add(getDeltaMovement()),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        Vec3 end = blockHit.getLocation();

        LivingEntity target = null;
        Vec3 targetHit = end;
        // Only living entities are tested, whereas Minecraft's projectiles can also hit some
        // non-living entities, such as end crystals.
        for (LivingEntity entity : level().getEntitiesOfClass(LivingEntity.class, new AABB(from, end).inflate(1.0),
                entity -> entity != owner && entity.isAlive() && !entity.isSpectator())) {
            Optional<Vec3> hit = entity.getBoundingBox().inflate(0.3).clip(from, end);
            if (hit.isPresent() && hit.get().distanceToSqr(from) < targetHit.distanceToSqr(from) + 1.0E-7) {
                target = entity;
                targetHit = hit.get();
            }
        }

        setPos(targetHit.x, targetHit.y, targetHit.z);
        if (target != null) {
            onHitEntity(target);
        } else if (blockHit.getType() == HitResult.Type.BLOCK) {
            onHitBlock(blockHit);
        } else {
            setDeltaMovement(getDeltaMovement().scale(0.99).subtract(0.0, 0.05, 0.0));
        }
    }

    protected abstract void onHitEntity(LivingEntity target);

    protected abstract void onHitBlock(BlockHitResult result);
}
