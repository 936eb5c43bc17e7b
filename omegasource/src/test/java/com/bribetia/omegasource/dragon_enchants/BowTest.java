package com.bribetia.omegasource.dragon_enchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class BowTest {
    /** The player draws the bow for the ticks given and lets go. */
    private static Arrow shoot(ServerLevel level, ServerPlayer shooter, int drawTicks) {
        // The value passed is the use time remaining, so 72000 minus drawTicks means drawTicks of
        // drawing have passed. The new arrow is then found within 2 blocks of the shooter.
        shooter.getMainHandItem().releaseUsing(level, shooter, 72000 - drawTicks);
        return level.getEntitiesOfClass(Arrow.class, shooter.getBoundingBox().inflate(2.0), arrow -> true).getFirst();
    }

    /** Health of a zombie a block to the side of a level shot; it may be invisible, or hidden from the shooter by a wall. */
    private static float shotPastZombie(ItemStack bow, boolean invisible, boolean wall) {
        ServerLevel level = Game.level();
        ServerPlayer shooter = Game.player(level, bow);
        shooter.snapTo(0.5, 1.0, 0.0);
        // The zombie stands at x 1.5, one block beside the line of fire at x 0.5, so a straight
        // arrow misses it.
        Zombie zombie = Game.spawn(level, new Zombie(level), 1.5, 8.0);
        if (invisible) zombie.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 200));
        // Stone at x 1, z 4, three blocks high, cuts the shooter's line of sight to the zombie but
        // lies off the arrow's path at x 0.5.
        for (int y = 1; wall && y <= 3; y++) {
            level.setBlock(new BlockPos(1, y, 4), Blocks.STONE.defaultBlockState(), 3);
        }
        shoot(level, shooter, 10);
        Game.tick(level, 40);
        return zombie.getHealth();
    }

    @Test
    void homingTurnsTheArrowOntoAZombieTheShooterSees() {
        ItemStack homing = Game.enchanted(Items.BOW, "homing", 1);
        // The plain bow leaves the zombie untouched, which proves a straight shot misses. Homing
        // must not aim at a zombie the shooter cannot see, whether invisible or behind the wall.
        assertEquals(20.0F, shotPastZombie(new ItemStack(Items.BOW), false, false));
        assertTrue(shotPastZombie(homing, false, false) < 20.0F);
        assertEquals(20.0F, shotPastZombie(homing, true, false));
        assertEquals(20.0F, shotPastZombie(homing, false, true));
    }

    @Test
    void endStepMovesTheShooterToTheArrowUnlessEnderferenceWatches() {
        for (boolean watched : new boolean[]{false, true}) {
            ServerLevel level = Game.level();
            ServerPlayer shooter = Game.player(level, Game.enchanted(Items.BOW, "end_step", 1));
            // Pitching the view down makes the arrow come down on the floor a few blocks ahead.
            shooter.setXRot(20.0F);
            if (watched) {
                // The watcher stands at z 10 turned to yaw 180, facing back towards the shooter,
                // so the landing point is in its sight.
                ServerPlayer watcher = Game.spawn(level, new ServerPlayer(level), 0.0, 10.0);
                watcher.setYRot(180.0F);
                watcher.setItemSlot(EquipmentSlot.HEAD, Game.enchanted(Items.DIAMOND_HELMET, "enderference", 1));
            }
            Arrow arrow = shoot(level, shooter, 20);
            Game.tick(level, 40);

            assertTrue(arrow.onGround());
            assertEquals(!watched, arrow.isRemoved());
            // Unwatched, the shooter ends exactly at the arrow, which is used up. Watched, the
            // arrow stays and the shooter keeps z 0 and y 1.
            assertEquals(watched ? 0.0 : arrow.getZ(), shooter.getZ());
            assertEquals(watched ? 1.0 : arrow.getY(), shooter.getY());
            assertTrue(arrow.getZ() > 2.0);
        }
    }
}
