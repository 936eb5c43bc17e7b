/*
 * Sets up armour and weapon scenes in a fresh level per test and compares the outcomes with plain
 * items. The tests check damage taken, effects on attackers, healing over ticks, attribute values,
 * teleport landing spots and teleports blocked by enderference. Each test builds its scene through
 * Game, acts, advances ticks where needed, then reads health, positions, effects or attributes.
 * Random effects are checked by counting outcomes over many repetitions against broad bounds.
 */
package com.bribetia.omegasource.dragon_enchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ArmourTest {
    /** A player at (0, 1, 0) looking towards +z, wearing the armour piece. */
    private static ServerPlayer wearer(ServerLevel level, EquipmentSlot slot, ItemStack armour) {
        ServerPlayer wearer = Game.player(level, ItemStack.EMPTY);
        wearer.setItemSlot(slot, armour);
        return wearer;
    }

    /**
     * Returns the health lost from one hit on a chestplate wearer at the given starting health: a
     * zombie melee hit when physical, otherwise 3 points of explosion damage sourced from the
     * zombie. Each call builds its own level, so plain and enchanted runs start from the same
     * state.
     */
    private static float taken(ItemStack chestplate, float health, boolean physical) {
        ServerLevel level = Game.level();
        ServerPlayer wearer = wearer(level, EquipmentSlot.CHEST, chestplate);
        wearer.setHealth(health);
        Zombie zombie = Game.spawn(level, new Zombie(level), 0.0, 1.0);
        if (physical) {
            zombie.doHurtTarget(level, wearer);
        } else {
            wearer.hurtServer(level, level.damageSources().explosion(zombie, zombie), 3.0F);
        }
        return health - wearer.getHealth();
    }

    @Test
    void stoneheartLessensPhysicalHitsBelowHalfHealth() {
        ItemStack plain = new ItemStack(Items.DIAMOND_CHESTPLATE);
        ItemStack stoneheart = Game.enchanted(Items.DIAMOND_CHESTPLATE, "stoneheart", 1);
        // Five of twenty health is a quarter, below half, so stoneheart level 1 cuts the physical
        // hit by 0.05 + 0.15 * 5/6 = 0.175. At 15 health, above half, and for the explosion, the
        // damage is unchanged.
        assertEquals(taken(plain, 5.0F, true) * (1.0F - 0.175F), taken(stoneheart, 5.0F, true), 1.0E-4F);
        assertEquals(taken(plain, 15.0F, true), taken(stoneheart, 15.0F, true));
        assertEquals(taken(plain, 5.0F, false), taken(stoneheart, 5.0F, false));
    }

    @Test
    void frostHeartSlowsTheAttacker() {
        ServerLevel level = Game.level();
        // The slowness must land on the zombie, the attacker, so the hit comes from the zombie's
        // doHurtTarget.
        ServerPlayer wearer = wearer(level, EquipmentSlot.CHEST, Game.enchanted(Items.DIAMOND_CHESTPLATE, "frost_heart", 2));
        Zombie zombie = Game.spawn(level, new Zombie(level), 0.0, 1.0);
        zombie.doHurtTarget(level, wearer);

        MobEffectInstance slowness = zombie.getEffect(MobEffects.SLOWNESS);
        assertEquals(60, slowness.getDuration());
        assertEquals(1, slowness.getAmplifier());
    }

    @Test
    void eternalHealsEveryFortyTicksUpToFullHealth() {
        ServerLevel level = Game.level();
        ServerPlayer wearer = wearer(level, EquipmentSlot.CHEST, Game.enchanted(Items.DIAMOND_CHESTPLATE, "eternal", 3));
        // From 15 health, eternal level 3 heals 3 on the fortieth tick only. The next 80 ticks
        // bring two more heals, which would reach 24, but health stops at the maximum of 20.
        wearer.setHealth(15.0F);
        Game.tick(level, 39);
        assertEquals(15.0F, wearer.getHealth());
        Game.tick(level, 1);
        assertEquals(18.0F, wearer.getHealth());
        Game.tick(level, 80);
        assertEquals(20.0F, wearer.getHealth());
    }

    @Test
    void berserkStrengthensTheMainHandAtLowHealth() {
        ServerLevel level = Game.level();
        ItemStack axe = Game.enchanted(Items.DIAMOND_AXE, "berserk", 1);
        ServerPlayer wounded = Game.player(level, axe);
        wounded.setHealth(5.0F);
        // The healthy main-hand holder and the wounded off-hand holder are controls: neither is
        // both wounded and holding the axe in the main hand.
        ServerPlayer healthy = Game.spawn(level, new ServerPlayer(level), 5.0, 0.0);
        healthy.setItemSlot(EquipmentSlot.MAINHAND, axe);
        ServerPlayer offHand = Game.spawn(level, new ServerPlayer(level), -5.0, 0.0);
        offHand.setItemSlot(EquipmentSlot.OFFHAND, axe);
        offHand.setHealth(5.0F);
        Zombie zombie = Game.spawn(level, new Zombie(level), 0.0, 2.0);
        // Twenty ticks let the tick effect apply its attribute modifiers before they are read.
        Game.tick(level, 20);

        // A quarter health is halfway below the threshold: 0.05 + (0.25 - 0.05) / 2.
        assertEquals(9.0 * 1.15, wounded.getAttributeValue(Attributes.ATTACK_DAMAGE), 1.0E-6);
        // At the same health, attack speed gains twice the damage bonus: 30 percent against 15.
        assertEquals(1.0 * 1.3, wounded.getAttributeValue(Attributes.ATTACK_SPEED), 1.0E-6);
        wounded.attack(zombie);
        // The hit uses the boosted 9 * 1.15 = 10.35 damage against the zombie's 20 health.
        assertEquals(20.0F - 9.0F * 1.15F, zombie.getHealth(), 1.0E-4F);
        assertEquals(9.0, healthy.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // With the axe only in the off hand, the player keeps bare-hand values of 1 damage and 4
        // speed, so neither the axe nor berserk counts there.
        assertEquals(1.0, offHand.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(4.0, offHand.getAttributeValue(Attributes.ATTACK_SPEED));
    }

    @Test
    void endWalkerSometimesTeleportsOntoDryGroundWithinRange() {
        ServerLevel level = Game.level();
        // Water fills x 10 to 14 at standing height across z -8 to 8, so a teleport landing must
        // avoid that strip near the wearer at x 15.
        for (int x = 10; x <= 14; x++) {
            for (int z = -8; z <= 8; z++) {
                level.setBlock(new BlockPos(x, 1, z), Blocks.WATER.defaultBlockState(), 3);
            }
        }
        ServerPlayer wearer = Game.spawn(level, new ServerPlayer(level), 15.0, 0.0);
        wearer.setItemSlot(EquipmentSlot.FEET, Game.enchanted(Items.DIAMOND_BOOTS, "end_walker", 3));
        Zombie zombie = Game.spawn(level, new Zombie(level), 15.0, 1.0);

        int teleports = 0;
        // Health is restored after each hit so 200 hits cannot kill the wearer. A hit that leaves
        // the position unchanged counts as no teleport.
        for (int i = 0; i < 200; i++) {
            Vec3 before = wearer.position();
            zombie.doHurtTarget(level, wearer);
            wearer.setHealth(20.0F);
            if (wearer.position().equals(before)) continue;
            teleports++;
            BlockPos feet = BlockPos.containing(wearer.getX(), wearer.getY(), wearer.getZ());
            assertTrue(level.getBlockState(feet.below()).blocksMotion(), "on solid ground");
            assertTrue(level.getBlockState(feet).getFluidState().isEmpty(), "not in water");
            // The range check is a square: x and z are each limited to 8 around the start (15, 0).
            assertTrue(Math.abs(wearer.getX() - 15.0) <= 8.0 && Math.abs(wearer.getZ()) <= 8.0, "within range");
        }
        // The count must be above zero and under half, so end walker level 3 fires on some hits
        // but not on most.
        assertTrue(teleports > 0 && teleports < 100, teleports + " teleports in 200 hits");
    }

    @Test
    void trueSightRefusesAndClearsBlindness() {
        ServerLevel level = Game.level();
        ServerPlayer wearer = Game.player(level, ItemStack.EMPTY);
        // Blindness is applied before the helmet goes on, so the tick must clear an existing
        // effect. Afterwards a new blindness is refused while slowness is accepted, which shows
        // that only blindness is blocked.
        assertTrue(wearer.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200)));
        wearer.setItemSlot(EquipmentSlot.HEAD, Game.enchanted(Items.DIAMOND_HELMET, "true_sight", 1));
        Game.tick(level, 1);
        assertFalse(wearer.hasEffect(MobEffects.BLINDNESS));
        assertFalse(wearer.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200)));
        assertTrue(wearer.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 200)));
    }

    /**
     * Spawns an enderman at (0, 1, z) and tries to teleport it to x 3 at z clamped to 19, which
     * stays on the 41-block floor. The return value says whether the teleport was allowed.
     */
    private static boolean endermanTeleports(ServerLevel level, double z) {
        EnderMan enderman = Game.spawn(level, new EnderMan(level), 0.0, z);
        return enderman.teleport(3.0, 1.0, Math.clamp(z, -19.0, 19.0));
    }

    @Test
    void enderferenceStopsEndermenInSightAndRange() {
        ServerLevel level = Game.level();
        ServerPlayer wearer = wearer(level, EquipmentSlot.HEAD, Game.enchanted(Items.DIAMOND_HELMET, "enderference", 1));
        // The wearer at the origin faces +z, so at level 1 an enderman 10 ahead is stopped, while
        // one 10 behind or 30 ahead is not.
        assertFalse(endermanTeleports(level, 10.0));
        assertTrue(endermanTeleports(level, -10.0));
        assertTrue(endermanTeleports(level, 30.0));

        // Level 2 stops an enderman behind the wearer and one 39 away, but not one 41 away,
        // matching the 40 range and 360 angle that LoadTest reads for level 2.
        wearer.setItemSlot(EquipmentSlot.HEAD, Game.enchanted(Items.DIAMOND_HELMET, "enderference", 2));
        assertFalse(endermanTeleports(level, -10.0));
        assertFalse(endermanTeleports(level, 39.0));
        assertTrue(endermanTeleports(level, -41.0));
    }

    @Test
    void enderferenceStopsPearlsAndChorusFruitInSight() {
        // Throwers at z 10, in front of the wearer, and z -10, behind it, each throw a pearl
        // towards +x. Only the thrower behind may be carried past x 1. Chorus fruit eaten at the
        // same spot must move the eater only when behind.
        for (double z : new double[]{10.0, -10.0}) {
            ServerLevel level = Game.level();
            wearer(level, EquipmentSlot.HEAD, Game.enchanted(Items.DIAMOND_HELMET, "enderference", 1));
            ServerPlayer thrower = Game.spawn(level, new ServerPlayer(level), 0.0, z);
            ThrownEnderpearl pearl = new ThrownEnderpearl(level, thrower);
            pearl.shoot(1.0, 0.0, 0.0, 1.0F, 0.0F);
            level.addFreshEntity(pearl);
            Game.tick(level, 20);
            assertTrue(pearl.isRemoved());
            assertEquals(z < 0.0, thrower.getX() > 1.0, "pearl at z " + z);

            ServerPlayer eater = Game.spawn(level, new ServerPlayer(level), 0.0, z);
            new ItemStack(Items.CHORUS_FRUIT).finishUsingItem(level, eater);
            assertEquals(z < 0.0, eater.getX() != 0.0, "chorus fruit at z " + z);
        }
    }
}
