package com.bribetia.omegasource.dragonenchants.enchants.weapon.sword;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;
import com.bribetia.omegasource.dragonenchants.util.DamageUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Damages the struck target, then jumps from victim to victim, each jump searching around the last
 * one hit.
 */
public class ChainLightning extends DragonEnchantment {


    public ChainLightning() {
        super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, DragonEnchantments.HANDS);
    }

    @Override
    public int m_6586_() {
        return 4;
    }

    @Override
    public int m_6183_(int pLevel) {
        // Level 1 returns 20, level 4 returns 65.
        return pLevel * 15 + 5;
    }

    @Override
    public int m_6175_(int pLevel) {
        return super.m_6175_(pLevel) + 10;
    }

    @Override
    public void m_7677_(@Nonnull LivingEntity pAttacker, @Nonnull Entity pTarget, int pLevel) {
        if (pTarget instanceof LivingEntity hit) {
            Level world = pAttacker.m_183503_();
            List<LivingEntity> previousTargets = new ArrayList<>();
            hit.f_19802_ = 0; // The hit itself left the target immune to smaller damage
            damageEntity(world, pLevel, pAttacker, hit);

            //Chain to nearby entities, one at a time
            int maxTargets = pLevel + 1;
            // The chain starts at the struck entity, so the first jump is searched from it.
            LivingEntity toAdd = hit;
            // Each pass appends the last victim and looks for a new one, so at most level + 1
            // further entities are hit: 2 at level 1, 5 at level 4. The loop stops early once no
            // new entity turns up.
            for (int i = 0; i < (maxTargets) && toAdd != null; i++) {
                previousTargets.add(toAdd);
                toAdd = affectNearbyTargets(previousTargets, pLevel, world, pAttacker);
            }
            // The final jump's victim is added here so that the particle trail reaches it too.
            if (toAdd != null) previousTargets.add(toAdd);

            // A trail needs at least two entities, and client levels skip it.
            if (previousTargets.size() > 1 && world instanceof ServerLevel serverWorld) {
                //Draw a particle trail between consecutive targets
                for (int j = 0; j < previousTargets.size() - 1; j++) {
                    LivingEntity first = previousTargets.get(j);
                    LivingEntity second = previousTargets.get(j + 1);

                    Vec3 pos = first.m_20182_().m_82520_(0, first.m_20192_() * 0.675, 0);
                    Vec3 pos2 = second.m_20182_().m_82520_(0, second.m_20192_() * 0.675, 0);

                    Vec3 diff = pos2.m_82546_(pos);

                    // One burst per whole block of distance. For 3.5 blocks, h runs 0 to 3 at
                    // fractions 0, 0.29, 0.57 and 0.86, so the second entity's own position gets
                    // no burst. The division is floating point because the distance is a float.
                    for (int h = 0; h < first.m_20270_(second); h++) {
                        Vec3 spawnPos = pos.m_82549_(diff.m_82490_(h / first.m_20270_(second)));
                        serverWorld.m_8767_(ParticleTypes.f_175827_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 8 + pLevel * 2, 0, 0, 0, 0.0125);
                    }
                }
            }
        }
    }

    /**
     * Affects the first damageable entity near the last target that has not been affected already
     * @param previousTargets the entities affected so far, in chain order
     * @param enchLevel the enchantment level
     * @param world the world the attacker is in
     * @param attacker the LivingEntity doing the attacking
     * @return the newly affected entity, or null if there was none
     */
    public LivingEntity affectNearbyTargets(List<LivingEntity> previousTargets, int enchLevel, Level world, LivingEntity attacker) {
        // Always searches around the most recent victim, not the original target.
        LivingEntity target = previousTargets.get(previousTargets.size() - 1);
        // The box grows by level + 2 on each side: 3 blocks at level 1, 6 at level 4.
        AABB box = target.m_142469_().m_82400_(enchLevel + 2);
        // Excludes the attacker and everyone already in the chain, so nobody is hit twice, plus
        // anything canDamage rejects.
        List<LivingEntity> targets = world.m_6443_(LivingEntity.class, box, (livingEntity) -> livingEntity != attacker && !previousTargets.contains(livingEntity) && DamageUtils.canDamage(livingEntity, attacker));

        LivingEntity hit = null;

        if (!targets.isEmpty()) {
            // Takes the first entity in the returned list, which need not be the nearest.
            hit = targets.get(0);
            damageEntity(world, enchLevel, attacker, hit);
        }

        return hit;
    }

    public void damageEntity(Level world, int enchLevel, LivingEntity attacker, LivingEntity hit) {
        //Animate Entity
        Vec3 pos = hit.m_20182_().m_82520_(0, hit.m_20192_() * 0.675, 0);
        // Particles and sound run only on a server level; the damage below runs on either side.
        if (world instanceof ServerLevel serverWorld) {
            //Spawn particles at position
            serverWorld.m_8767_(ParticleTypes.f_123815_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 6 + enchLevel * 2, 0, 0, 0, 0.125);

            //Play a sound at position
            world.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_12089_, SoundSource.PLAYERS, 0.5f + enchLevel / 10f, 0.8f + world.f_46441_.nextFloat() / 10f);
        }

        //Smite the Entity
        DamageSource source = new EntityDamageSource(DamageSource.f_19306_.m_19385_(), attacker);
        source = source.m_19380_();
        source = source.m_19389_();

        //Hurt the Entity
        hit.m_6469_(source, enchLevel);
        hit.m_20254_(enchLevel);

        //Fling the Entity in a random direction
        hit.m_5997_(world.f_46441_.nextGaussian() / 4, world.f_46441_.nextDouble() / 10, world.f_46441_.nextGaussian() / 4);
    }
}
