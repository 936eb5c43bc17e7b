/*
 * Chest-only enchantment whose m_7675_ gives a living pAttacker an f_19597_ effect. When pUser's
 * level is a ServerLevel, it also sends particles and a sound from a point at chest height on
 * pUser. The effect's duration and amplifier, and the particle count, all grow with pLevel, and
 * m_6586_ returns 3. The effect step runs on either side, but the particle and sound calls run
 * only in the server branch.
 */
package com.bribetia.omegasource.dragonenchants.enchants.armour.chest;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FrostHeart extends DragonEnchantment {

    public FrostHeart() {
        super(Rarity.UNCOMMON, EnchantmentCategory.ARMOR_CHEST, new EquipmentSlot[] {EquipmentSlot.CHEST});
    }

    public void m_7675_(LivingEntity pUser, Entity pAttacker, int pLevel) {
        if (pAttacker instanceof LivingEntity attacker) {
            // The duration is 40 ticks plus 20 per level above 1, and the amplifier is pLevel - 1:
            // level 1 gives 40 and 0, level 3 gives 80 and 2.
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40 + (pLevel - 1) * 20, pLevel - 1));
        }
        Level level = pUser.f_19853_;
        Vec3 pos = pUser.m_20318_(1.0F);
        // Lifts the point by 0.675 times m_20192_; for example, a value of 1.62 raises it by about
        // 1.09.
        pos = pos.m_82520_(0.0D, pUser.m_20192_() * 0.675D, 0.0D);
        if (level instanceof ServerLevel serverLevel) {
            // The count argument is 15 plus 5 per level above 1 (25 at level 3), and each
            // coordinate is jittered by a Gaussian sample divided by 20.
            serverLevel.m_8767_(ParticleTypes.f_175821_, pos.f_82479_ + level.f_46441_.nextGaussian() / 20.0D, pos.f_82480_ + level.f_46441_.nextGaussian() / 20.0D, pos.f_82481_ + level.f_46441_.nextGaussian() / 20.0D, 15 + (pLevel - 1) * 5, 0.0D, 0.0D, 0.0D, 0.25D);
            // The last argument ranges from 0.75 up to just under 0.85, through nextFloat()/10.
            serverLevel.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_144200_, SoundSource.PLAYERS, 1.0F, 0.75F + level.f_46441_.nextFloat() / 10.0F);
        }
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
