/*
 * Chains damage out from a struck entity: the hit target is damaged first. Each later step then
 * damages one entity near the last chain member that is not yet in the chain, until enchLevel + 1
 * steps are done or no entity is found. affectNearbyTargets reads the shared chain list, so it
 * must see every earlier member to avoid hitting the same entity twice, and damageEntity holds the
 * effect applied to each target. On the server, particle beams are then drawn between consecutive
 * chain members.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.sword;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;
import com.bribetia.omegasource.dragonenchants.util.DamageHelper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ChainLightning extends DragonEnchantment {
    public ChainLightning() {
        super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, DragonEnchantments.HANDS);
    }

    @Override
    public int m_6586_() { return 4; }

    @Override
    public int m_6183_(int enchLevel) {
        // Gives 20 at level 1, rising to 65 at level 4.
        return enchLevel * 15 + 5;
    }

    @Override
    public int m_6175_(int enchLevel) {
        return super.m_6175_(enchLevel) + 10;
    }

    @Override
    public void m_7677_(@Nonnull LivingEntity attacker, @Nonnull Entity target, int enchLevel) {
        if (target instanceof LivingEntity hit) {
            Level world = attacker.m_9236_();
            List<LivingEntity> previousTargets = new ArrayList<>();
            hit.f_19802_ = 0; // The hit itself left the target immune to smaller damage
            damageEntity(world, enchLevel, attacker, hit);

            // This counts jumps, not entities: at level 4 the hit target plus up to 5 more
            // entities are damaged.
            int maxTargets = enchLevel + 1;
            LivingEntity toAdd = hit;
            for (int i = 0; i < maxTargets && toAdd != null; i++) {
                previousTargets.add(toAdd);
                toAdd = affectNearbyTargets(previousTargets, enchLevel, world, attacker);
            }
            // When the loop stops on its count, the last damaged entity has not been added yet;
            // adding it here gives it a beam segment.
            if (toAdd != null) previousTargets.add(toAdd);
            // ParticleBeam
            if (previousTargets.size() > 1 && world instanceof ServerLevel serverWorld) {
                for (int j = 0; j < previousTargets.size() - 1; j++) {
                    LivingEntity first = previousTargets.get(j);
                    LivingEntity second = previousTargets.get(j + 1);
                    Vec3 pos = first.m_20182_().m_82520_(0, first.m_20192_() * 0.675, 0);
                    Vec3 pos2 = second.m_20182_().m_82520_(0, second.m_20192_() * 0.675, 0);
                    Vec3 diff = pos2.m_82546_(pos);
                    // Steps one unit of distance at a time along the segment, so a distance of 3.5
                    // places points at fractions 0, 0.29, 0.57 and 0.86. The float division keeps
                    // h / distance fractional.
                    for (int h = 0; h < first.m_20270_(second); h++) {
                        Vec3 spawnPos = pos.m_82549_(diff.m_82490_(h / first.m_20270_(second)));
                        serverWorld.m_8767_(ParticleTypes.f_175827_,
                                spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, (8 + (enchLevel * 2)), 0, 0, 0, 0.0125);
                    }
                }
            }
        }
    }

    public LivingEntity affectNearbyTargets(List<LivingEntity> previousTargets, int enchLevel, Level world,
                                            LivingEntity attacker) {
        LivingEntity target = previousTargets.get(previousTargets.size() - 1);
        // Searches the last member's m_20191_ box widened by enchLevel + 2, and the filter drops
        // every entity already in the chain.
        AABB box = target.m_20191_().m_82400_(enchLevel + 2);
        List<LivingEntity> targets = world.m_6443_(LivingEntity.class, box, (livingEntity) -> {
            return !previousTargets.contains(livingEntity) && DamageHelper.canDamage(livingEntity, attacker);
        });
        LivingEntity hit = null;
        if (!targets.isEmpty()) {
            // Takes the first entity the query returns, which is not necessarily the nearest; a
            // null return ends the chain.
            hit = targets.get(0);
            damageEntity(world, enchLevel, attacker, hit);
        }
        return hit;
    }

    public void damageEntity(Level world, int enchLevel, LivingEntity attacker, LivingEntity hit) {
        Vec3 pos = hit.m_20182_().m_82520_(0, hit.m_20192_() * 0.675, 0);

        if (world instanceof ServerLevel serverWorld) {
            serverWorld.m_8767_(ParticleTypes.f_123815_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_, (6 + (enchLevel * 2)), 0, 0, 0, 0.125);
            world.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_12089_, SoundSource.PLAYERS,
                    0.5F + (enchLevel / 10F), 0.8F + world.f_46441_.m_188501_() / 10);
        }

        // Builds a new source from the m_19385_ value of f_19306_ and applies two further calls to
        // it. The damage and the m_20254_ argument both equal enchLevel, so both are 3 at level 3.
        DamageSource source = new DamageSource(DamageSource.f_19306_.m_19385_());
        source = source.m_19380_();
        source = source.m_19389_();
        hit.m_6469_(source, enchLevel);
        hit.m_20254_(enchLevel);
        hit.m_5997_(world.f_46441_.m_188583_() / 4, (world.f_46441_.m_188500_() / 10), world.f_46441_.m_188583_() / 4);
    }
}
