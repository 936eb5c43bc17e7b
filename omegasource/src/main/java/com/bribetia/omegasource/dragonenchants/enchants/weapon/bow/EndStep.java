/*
 * Moves the shooter to their arrow: handleBowTick checks the level and both tag checks on NBT_KEY,
 * then teleport fires the Forge ender-teleport event with the arrow's coordinates. If no listener
 * cancels the event, the user is moved to the event's target coordinates and m_6074_ is called on
 * the arrow. A canceled event leaves both the user and the arrow untouched.
 */
package com.bribetia.omegasource.dragonenchants.enchants.weapon.bow;

import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantment;
import com.bribetia.omegasource.dragonenchants.enchants.DragonEnchantments;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class EndStep extends DragonEnchantment {
    public static final String NBT_KEY = "dragonenchants:end_step";

    public EndStep() {
        super(Enchantment.Rarity.VERY_RARE, DragonEnchantments.BOWS, DragonEnchantments.HANDS);
    }

    public static void handleBowTick(int level, Arrow arrow, LivingEntity user) {
        if (level < 1) return;
        CompoundTag tag = arrow.getPersistentData();
        if (!tag.m_128441_(NBT_KEY) || !tag.m_128471_(NBT_KEY)) return;

        teleport(arrow, user);
    }

    public static void teleport(Arrow arrow, LivingEntity user) {
        // Listeners may change the target coordinates, so the event's values, not the arrow's,
        // decide where the user lands.
        EntityTeleportEvent.EnderEntity event = ForgeEventFactory.onEnderTeleport(user, arrow.m_20185_(), arrow.m_20186_(), arrow.m_20189_());

        if (event.isCanceled()) {
            return;
        }

        // Teleport to arrow
        user.m_6021_(event.getTargetX(), event.getTargetY(), event.getTargetZ());
        arrow.m_6074_();
    }

    @Override
    public int m_44702_() {
        return 1;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public int m_6183_(int enchLevel) {
        // Three times the parent value, so 10 becomes 30.
        return super.m_6183_(enchLevel) * 3;
    }

    @Override
    public int m_6175_(int enchLevel) {
        return super.m_6175_(enchLevel) + 15;
    }
}
