// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity.player;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.entity.player.SweepAttackEvent;

public abstract class Player extends LivingEntity {
    private static final TagKey<Item> SWORDS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("swords"));

    private int attackStrengthTicker;

    protected Player(Level level) {
        super(level, 0.6F, 1.8F, 20.0);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
    }

    @Override
    public void tick() {
        super.tick();
        attackStrengthTicker++;
    }

    /** Ticks for the attack strength to recharge: 20 over the attack speed. */
    public float getCurrentItemAttackStrengthDelay() {
        return (float) (20.0 / getAttributeValue(Attributes.ATTACK_SPEED));
    }

    public float getAttackStrengthScale(float adjustTicks) {
        return Math.clamp((attackStrengthTicker + adjustTicks) / getCurrentItemAttackStrengthDelay(), 0.0F, 1.0F);
    }

    public void resetAttackStrengthTicker() {
        attackStrengthTicker = 0;
    }

    /**
     * A melee attack: damage from the attack damage attribute, scaled by the attack strength; a charged hit while
     * falling is critical (CriticalHitEvent), a charged grounded sword hit sweeps (SweepAttackEvent); then the
     * target is hurt by a player_attack source and the post-attack effects run; the attack strength is reset last.
     */
    public void attack(Entity target) {
        if (!(level() instanceof ServerLevel level)) return;

        float strength = getAttackStrengthScale(0.5F);
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * (0.2F + strength * strength * 0.8F);
        boolean charged = strength > 0.9F;
        boolean critical = charged && fallDistance > 0.0 && !onGround() && !isSprinting() && target instanceof LivingEntity;

        CriticalHitEvent criticalHit = NeoForge.EVENT_BUS.post(new CriticalHitEvent(this, target, 1.5F, critical));
        if (criticalHit.isCriticalHit()) damage *= criticalHit.getDamageMultiplier();

        boolean sweeping = charged && !criticalHit.isCriticalHit() && onGround() && !isSprinting() && getMainHandItem().is(SWORDS);
        NeoForge.EVENT_BUS.post(new SweepAttackEvent(this, target, sweeping));

        DamageSource source = level.damageSources().playerAttack(this);
        if (target.hurtServer(level, source, damage)) EnchantmentHelper.doPostAttackEffects(level, target, source);
        resetAttackStrengthTicker();
    }
}
