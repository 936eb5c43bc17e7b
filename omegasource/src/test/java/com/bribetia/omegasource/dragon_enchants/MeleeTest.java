/*
 * Plays player melee attacks on zombies and other targets to check weapon enchantments against a
 * plain diamond sword. The tests cover critical and armour damage changes, lightning and sweep,
 * random instant kills and the mobs spared from them, poison, and a forward blast. Damage is read
 * as health lost from 20, with the sword's 7 attack damage as the base that the expected numbers
 * are traced from.
 */
package com.bribetia.omegasource.dragon_enchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class MeleeTest {
    /**
     * One plain stack is the control in several tests.
     */
    private static final ItemStack SWORD = new ItemStack(Items.DIAMOND_SWORD);

    /** A player charges a hit on a zombie two blocks ahead; critical if falling, else grounded (and so sweeping). */
    private static Zombie hit(ItemStack weapon, boolean critical, boolean armoured) {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, weapon);
        Zombie zombie = Game.spawn(level, new Zombie(level), 0.0, 2.0);
        if (armoured) zombie.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.DIAMOND_CHESTPLATE));
        // Twenty ticks pass before the attack so the player's attack charge is full.
        Game.tick(level, 20);
        player.setOnGround(!critical);
        player.fallDistance = critical ? 1.0 : 0.0;
        player.attack(zombie);
        return zombie;
    }

    private static float damage(ItemStack weapon, boolean critical, boolean armoured) {
        return 20.0F - hit(weapon, critical, armoured).getHealth();
    }

    @Test
    void criticalSunderRaisesOnlyCriticalHits() {
        ItemStack sunder = Game.enchanted(Items.DIAMOND_SWORD, "critical_sunder", 1);
        // A plain critical hit is 1.5 times 7. Critical sunder level 1 raises it to 1.7 times,
        // 11.9, while non-critical hits stay equal.
        assertEquals(7.0F * 1.5F, damage(SWORD, true, false), 1.0E-4F);
        assertEquals(7.0F * 1.7F, damage(sunder, true, false), 1.0E-4F);
        assertEquals(damage(SWORD, false, false), damage(sunder, false, false));
    }

    @Test
    void trueEdgeGivesBackPartOfTheArmourReduction() {
        ItemStack edge = Game.enchanted(Items.DIAMOND_SWORD, "true_edge", 1);
        // The test takes the chestplate's resisted share as 8/25 of 7, which is 2.24. True edge
        // level 1 gives back 34 percent of that, about 0.76, and nothing when the target has no
        // armour.
        float resisted = 7.0F * 8.0F / 25.0F;
        assertEquals(7.0F - resisted, damage(SWORD, false, true), 1.0E-4F);
        assertEquals(7.0F - resisted + resisted * 0.34F, damage(edge, false, true), 1.0E-4F);
        assertEquals(7.0F, damage(edge, false, false), 1.0E-4F);
    }

    @Test
    void thunderAspectAddsLightningAndASweepThatPushes() {
        ItemStack thunder = Game.enchanted(Items.DIAMOND_SWORD, "thunder_aspect", 2);
        // The critical hit deals 10.5 plus 2 from lightning and leaves the zombie unmoved.
        Zombie struck = hit(thunder, true, false);
        assertEquals(20.0F - 7.0F * 1.5F - 2.0F, struck.getHealth(), 1.0E-4F);
        assertEquals(Vec3.ZERO, struck.getDeltaMovement());

        // The grounded hit deals 7, plus 2 from lightning and 2 from the sweep, and pushes the
        // zombie towards +z. The plain sword's grounded hit deals only 7, so the extra sweep
        // damage comes from the enchantment.
        Zombie swept = hit(thunder, false, false);
        assertEquals(20.0F - 7.0F - 2.0F - 2.0F, swept.getHealth(), 1.0E-4F);
        assertTrue(swept.getDeltaMovement().z > 0.0, "pushed away from the attacker");
        assertEquals(20.0F - 7.0F, hit(SWORD, false, false).getHealth(), 1.0E-4F);
    }

    @Test
    void oblivionNowAndThenKillsAMobButNeverAPlayerOrTheDragon() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, Game.enchanted(Items.DIAMOND_SWORD, "oblivion", 3));
        int killed = 0;
        // Each try uses a fresh zombie and discards it afterwards. The kill count must stay
        // between 1 and 39 of 200, under 20 percent.
        for (int i = 0; i < 200; i++) {
            Zombie zombie = Game.spawn(level, new Zombie(level), 0.0, 2.0);
            player.attack(zombie);
            if (!zombie.isAlive()) killed++;
            zombie.discard();
        }
        assertTrue(killed > 0 && killed < 40, killed + " of 200 killed at once");

        // A player and the ender dragon are healed to full before each of 200 hits, so only an
        // instant kill could end them, and none may happen.
        for (LivingEntity spared : new LivingEntity[]{Game.spawn(level, new ServerPlayer(level), 0.0, 2.0),
                Game.spawn(level, new EnderDragon(level), 0.0, 2.0)}) {
            for (int i = 0; i < 200; i++) {
                spared.setHealth(spared.getMaxHealth());
                player.attack(spared);
                assertTrue(spared.isAlive());
            }
        }
    }

    @Test
    void oblivionLetsATotemInHandSaveTheMob() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, Game.enchanted(Items.DIAMOND_SWORD, "oblivion", 3));
        Zombie zombie = Game.spawn(level, new Zombie(level), 0.0, 2.0);
        ItemStack totem = new ItemStack(Items.TOTEM_OF_UNDYING);
        zombie.setItemSlot(EquipmentSlot.OFFHAND, totem);
        // Healing before each hit keeps ordinary damage from killing the zombie. The loop ends
        // once the totem is used or the zombie dies, and at most 400 tries are made.
        for (int i = 0; i < 400 && zombie.isAlive() && !totem.isEmpty(); i++) {
            zombie.setHealth(zombie.getMaxHealth());
            player.attack(zombie);
        }
        assertTrue(totem.isEmpty(), "the totem is used up");
        assertTrue(zombie.isAlive());
    }

    @Test
    void venomousPoisonsWithTheDurationAndAmplifierOfItsLevel() {
        // The poison is read straight after the attack, before any tick lowers its duration.
        MobEffectInstance poison = hit(Game.enchanted(Items.DIAMOND_SWORD, "venomous", 2), false, false)
                .getEffect(MobEffects.POISON);
        assertEquals(40, poison.getDuration());
        assertEquals(4, poison.getAmplifier());
    }

    @Test
    void obliterateBlastsForwardFromAKilledVictim() {
        // The 1-health victim dies from the axe hit and sets off the blast; the 20-health victim
        // survives. The zombie 1.5 beyond the victim in the swing direction is hurt only on a
        // kill, while the one 1.5 aside and the player are never hurt.
        for (float victimHealth : new float[]{1.0F, 20.0F}) {
            ServerLevel level = Game.level();
            ServerPlayer player = Game.player(level, Game.enchanted(Items.DIAMOND_AXE, "obliterate", 1));
            Zombie victim = Game.spawn(level, new Zombie(level), 0.0, 2.0);
            victim.setHealth(victimHealth);
            Zombie beyond = Game.spawn(level, new Zombie(level), 0.0, 3.5);
            Zombie aside = Game.spawn(level, new Zombie(level), 1.5, 2.0);
            Game.tick(level, 20);
            player.attack(victim);

            assertEquals(victimHealth == 1.0F, beyond.getHealth() < 20.0F, "beyond, victim health " + victimHealth);
            assertEquals(20.0F, aside.getHealth());
            assertEquals(20.0F, player.getHealth());
        }
    }
}
