/*
 * On each hit, calls m_255391_ on the attacker's level at the target's coordinates, raised by a
 * third of m_20192_ per enchantment level and passed ExplosionInteraction.NONE. It then pushes
 * living targets along the attacker's m_20154_ direction and slightly downward.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.sword;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;

public class Aftershock extends DragonEnchantment {

    public Aftershock() {
        super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, DragonEnchantments.HANDS);
    }

    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int enchLevel) {
        Level level = attacker.f_19853_;

        // The strength argument is 0.5 at level 1, 0.85 at level 2 and 1.2 at level 3.
        level.m_255391_(attacker, target.f_19854_,
                target.f_19855_ + (target.m_20192_() / 3.0F * enchLevel), target.f_19856_,
                0.5f + ((enchLevel - 1) * 0.35f), false, Level.ExplosionInteraction.NONE);

        if (target instanceof LivingEntity)
            target.m_5997_(attacker.m_20154_().f_82479_ * enchLevel, -0.0675 * enchLevel, attacker.m_20154_().f_82481_ * enchLevel);
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public int m_6183_(int enchLevel) {
        // Gives 10, 30 and 50 for levels 1 to 3; the override below adds 20 to each of these.
        return 20 * (enchLevel - 1) + 10;
    }

    @Override
    public int m_6175_(int enchLevel) {
        return m_6183_(enchLevel) + 20;
    }

    @Override
    public boolean isAllowedOnBooks(){
        return super.isAllowedOnBooks();
    }
}
