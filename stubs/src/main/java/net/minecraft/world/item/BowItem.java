// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BowItem extends Item {
    public static final int MAX_DRAW_DURATION = 20;

    /** Fires an arrow along the user's look, faster the longer the bow was drawn. */
    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        float power = Math.min(1.0F, (getUseDuration(stack, entity) - timeLeft) / (float) MAX_DRAW_DURATION);
        if (power < 0.1F || !(level instanceof ServerLevel serverLevel)) return false;

        Arrow arrow = new Arrow(level, entity, stack);
        Vec3 look = entity.getLookAngle();
        arrow.shoot(look.x, look.y, look.z, power * 3.0F, 0.0F);
        EnchantmentHelper.onProjectileSpawned(serverLevel, stack, arrow);
        level.addFreshEntity(arrow);
        return true;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000;
    }
}
