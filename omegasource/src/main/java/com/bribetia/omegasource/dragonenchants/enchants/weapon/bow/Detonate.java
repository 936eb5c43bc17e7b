/*
 * Makes a flagged arrow burst: handleBowTick runs only for arrows whose persistent data passes
 * both checks on NBT_KEY, detonates at the arrow's raised centre point, then calls m_6074_ on the
 * arrow. On the server side the blast shows particles and plays a sound. It then damages every
 * living entity in a level-sized box around the point, applies m_20254_ to it and pushes it,
 * skipping the user and any entity DamageHelper.canDamage rejects.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.bow;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;
import com.bribetia.omegasource.dragonenchants.util.DamageHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Detonate extends DragonEnchantment {
    public static final String NBT_KEY = "dragonenchants:detonate";

    public Detonate() {
        super(Enchantment.Rarity.RARE, DragonEnchantments.BOWS, DragonEnchantments.HANDS);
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
        return super.m_6183_(enchLevel) + 15;
    }

    @Override
    public int m_6175_(int enchLevel) {
        return super.m_6175_(enchLevel) + 25;
    }

    public static void handleBowTick(int level, Arrow arrow, LivingEntity user) {
        if (level < 1) return;
        Level world = user.f_19853_;
        CompoundTag tag = arrow.getPersistentData();
        if (!tag.m_128441_(NBT_KEY) || !tag.m_128471_(NBT_KEY)) return;
        detonate(level, arrow, world, user);
        arrow.m_6074_();
    }

    private static void detonate(int level, Vec3 particlePos, Level world, LivingEntity user) {
        if (world instanceof ServerLevel server) {
            // Particle amounts grow with level: 2 per level here, ten extra bursts of 2 + 2 *
            // level from level 2, and one burst of 100 + 20 * level at level 3, which gives 160 at
            // level 3.
            server.m_8767_(ParticleTypes.f_235902_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                    level * 2, 0, 0, 0, 0.05);
            if (level > 1) {
                for (int i = 0; i < 10; i++) {
                    server.m_8767_(ParticleTypes.f_123813_, particlePos.f_82479_, particlePos.f_82480_,
                            particlePos.f_82481_, 2 + level * 2, 0, 0, 0, 0.05);
                }
            }
            if (level > 2) {
                server.m_8767_(ParticleTypes.f_123808_, particlePos.f_82479_, particlePos.f_82480_,
                        particlePos.f_82481_, 100 + level * 20, 0, 0, 0, 1);
            }
            server.m_6263_(null, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, SoundEvents.f_11892_,
                    SoundSource.AMBIENT, 1.5F + world.f_46441_.m_188501_() / 5F, 1.5F);
        }
        // The box starts as the single block that contains the blast point and is then widened by
        // m_82400_ with the level, so higher levels reach farther.
        AABB targetBox = new AABB(new BlockPos(particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_));
        targetBox = targetBox.m_82400_(level);
        List<LivingEntity> targets = world.m_45976_(LivingEntity.class, targetBox);
        if (!targets.isEmpty()) {
            // The user is dropped explicitly, on top of any entity that canDamage rejects.
            targets.removeIf(entity -> entity == user || !DamageHelper.canDamage(entity, user));
            for (LivingEntity hit : targets) {
                DamageSource source = DamageSource.m_216876_(user);
                Vec3 vel = particlePos.m_82505_(hit.m_20182_());
                double magnitude = vel.m_82553_();
                vel = vel.m_82541_();
                // Normalizing and then dividing by the distance makes the push weaker with range:
                // at level 2, a target 2 blocks away gets a vector of length 0.5 * 1.5 = 0.75, of
                // which only x and z are used.
                vel = vel.m_82490_(1.0 / magnitude);
                vel = vel.m_82490_(1.0 + (level / 4.0));
                // Damage is 3 plus the level, so 6 at level 3. The vertical push is a random value
                // divided by 20 and multiplied by level + 1.
                hit.m_6469_(source, 3F + (level * 1F));
                hit.m_20254_(level);
                hit.m_5997_(vel.f_82479_, (world.f_46441_.m_188500_() / 20) * (level + 1), vel.f_82481_);
            }
        }
    }

    private static void detonate(int level, Arrow arrow, Level world, LivingEntity user) {
        // The blast point is the arrow's position raised by half of its m_20192_ value.
        Vec3 particlePos = arrow.m_20182_().m_82520_(0, arrow.m_20192_() / 2.0F, 0);
        detonate(level, particlePos, world, user);
    }
}
