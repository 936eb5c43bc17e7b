/*
 * Steers a user's flagged arrows toward nearby targets: handleBowTick gathers arrows within 150 of
 * the user whose m_37282_ is the user, skips those DragonUtils.isArrowInBlock reports, and passes
 * each one to trackEntity. trackEntity picks the damageable living entity with the smallest
 * m_20270_ value and bends the arrow's velocity toward a point raised by half of that entity's
 * m_20192_. The result is capped so its length never exceeds the arrow's current speed.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.bow;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;
import com.bribetia.omegasource.dragonenchants.util.DamageHelper;
import com.bribetia.omegasource.dragonenchants.util.DragonUtils;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Homing extends DragonEnchantment {
    public static final String NBT_KEY = "dragonenchants:homing";

    public Homing() {
        super(Enchantment.Rarity.VERY_RARE, DragonEnchantments.BOWS, DragonEnchantments.HANDS);
    }

    @Override
    public int m_44702_() {
        return 1;
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public int m_6183_(int enchLevel) {
        // The cast truncates, so a parent value of 7 gives 17, not 17.5.
        return (int)(super.m_6183_(enchLevel) * 2.5);
    }

    @Override
    public int m_6175_(int enchLevel) {
        return super.m_6175_(enchLevel) + 25;
    }

    public static void trackEntity(int level, Arrow arrow, LivingEntity user) {
        if (level < 1) return;
        CompoundTag tag = arrow.getPersistentData();
        if (!tag.m_128441_(NBT_KEY) || !tag.m_128471_(NBT_KEY)) return;
        Level world = user.m_9236_();
        // The search box grows with level: 4.0 at level 1 and 5.0 at level 3.
        List<LivingEntity> targets = world.m_45976_(LivingEntity.class, arrow.m_20191_().m_82400_(3.5 + (level * 0.5)));
        targets.removeIf(candidate -> !DamageHelper.canDamage(candidate, user));
        if (targets.isEmpty()) return;
        LivingEntity target = targets.get(0);
        float dist = target.m_20270_(arrow);

        // Keeps the entity with the smallest m_20270_ value to the arrow; on a tie the earlier
        // entity stays.
        for (LivingEntity entity : targets) {
            if (entity.m_20270_(arrow) < dist) {
                dist = entity.m_20270_(arrow);
                target = entity;
            }
        }
        Vec3 arrowVel = arrow.m_20184_();
        Vec3 motion = arrow.m_20182_().m_82505_(target.m_20182_().m_82520_(0, target.m_20192_() / 2.0F, 0));
        motion = motion.m_82541_(); // Normalize vector
        // Steering strength follows the arrow's speed: at level 3 and speed 3, the unit direction
        // is scaled by max(1, 4) = 4 and then by (3 / 7.5) / 1.25 = 0.32, giving a nudge of length
        // 1.28 before it is added to the velocity. Level 1 uses factor 1 and level 2 uses factor
        // 2.
        double scale = arrowVel.m_82553_() / 7.5;
        motion = motion.m_82490_(Math.max(1, (level - 1) * 2));
        motion = motion.m_82490_(scale / 1.25);
        motion = motion.m_82549_(arrowVel);
        if (motion.m_82553_() > arrowVel.m_82553_()) { // Prevent the arrow from infinitely accelerating
            motion = motion.m_82541_().m_82490_(arrowVel.m_82553_());
        }
        arrow.m_20256_(motion);
    }

    public static void handleBowTick(int level, LivingEntity user) {
        if (level < 1) return;
        Level world = user.f_19853_;
        List<Arrow> arrows = world.m_45976_(Arrow.class, user.m_20191_().m_82400_(150));
        arrows.removeIf(arrowToCheck -> arrowToCheck.m_37282_() != user);
        if (arrows.isEmpty()) return;

        for (Arrow arrow : arrows) {
            if (DragonUtils.isArrowInBlock(world, 0.05F, arrow)) continue;
            trackEntity(level, arrow, user);
        }
    }
}
