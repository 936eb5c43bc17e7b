// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(Level level, float width, float height, double maxHealth) {
        super(level, width, height, maxHealth);
    }

    /** Hurts the target by the attack damage attribute with a mob_attack source, then runs the post-attack effects. */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        DamageSource source = level.damageSources().mobAttack(this);
        boolean hurt = target.hurtServer(level, source, (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        if (hurt) EnchantmentHelper.doPostAttackEffects(level, target, source);
        return hurt;
    }
}
