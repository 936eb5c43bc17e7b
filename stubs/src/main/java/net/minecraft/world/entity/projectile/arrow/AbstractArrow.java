// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An arrow: it hurts the entity it hits by its speed (arrow source) and is gone; on a block it stops, on the ground.
 */
public abstract class AbstractArrow extends Projectile {
    private final ItemStack firedFromWeapon;

    protected AbstractArrow(LivingEntity owner, ItemStack firedFromWeapon) {
        super(owner, 0.5F);
        this.firedFromWeapon = firedFromWeapon;
    }

    @Override
    public ItemStack getWeaponItem() {
        return firedFromWeapon;
    }

    @Override
    protected void onHitEntity(LivingEntity target) {
        float damage = (float) Math.ceil(getDeltaMovement().length() * 2.0);
        target.hurtServer((ServerLevel) level(), level().damageSources().arrow(this, getOwner()), damage);
        discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        setDeltaMovement(Vec3.ZERO);
        setOnGround(true);
    }
}
