/*
 * Holds the mod's shared item categories and slot arrays, registers every enchantment under the
 * "dragonenchants" namespace through one DeferredRegister, and handles three Forge events whose
 * outcome depends on those enchantments. The handlers call get() on the RegistryObject fields when
 * an event fires, after registration has run, not when the class loads. Each handler reads an
 * enchantment level from an entity's equipment with m_44836_. It then cancels a teleport, changes
 * equipped item stacks, or raises a critical-hit damage modifier.
 */
package com.bribetia.omegasource.dragonenchants.enchants;

import com.bribetia.omegasource.dragonenchants.enchants.armour.chest.FrostHeart;
import com.bribetia.omegasource.dragonenchants.enchants.armour.helm.Enderference;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.CriticalSunder;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.Venomous;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.WaterAspect;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.sword.Aftershock;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.sword.ChainLightning;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DragonEnchantments {

    /**
     * All enchantments below go through this one register, and the string becomes the namespace of
     * their ids, for example dragonenchants:devour.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "dragonenchants");

    /**
     * Uses instanceof, so any subclass of these five item types also falls into the category.
     */
    public static final EnchantmentCategory WEAPONS = EnchantmentCategory.create("weapons", item ->
            item instanceof SwordItem || item instanceof BowItem
                    || item instanceof AxeItem || item instanceof CrossbowItem || item instanceof TridentItem);

    /**
     * Narrower category that CriticalSunder and Venomous use; the predicate accepts sword and axe
     * items only.
     */
    public static final EnchantmentCategory BLADES = EnchantmentCategory.create("blades", item ->
            item instanceof SwordItem || item instanceof AxeItem);

    /**
     * Slot arrays passed to the constructors: HANDS covers both hands, and ALL adds the four
     * armour slots.
     */
    public static final EquipmentSlot[] HANDS = {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND};
    public static final EquipmentSlot[] ALL = {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND,
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    // Registration
    public static final RegistryObject<DragonEnchantment> AFTERSHOCK = ENCHANTMENTS.register("aftershock", Aftershock::new);
    /**
     * Each constructor runs through its ::new supplier when the register fills the registry, so
     * every field then resolves to one shared instance.
     */
    public static final RegistryObject<DragonEnchantment> CHAIN_LIGHTNING = ENCHANTMENTS.register("chain_lightning", ChainLightning::new);
    public static final RegistryObject<DragonEnchantment> CRITICAL_SUNDER = ENCHANTMENTS.register("critical_sunder", CriticalSunder::new);
    public static final RegistryObject<DragonEnchantment> DEVOUR = ENCHANTMENTS.register("devour", Devour::new);
    public static final RegistryObject<DragonEnchantment> ENDERFERENCE = ENCHANTMENTS.register("enderference", Enderference::new);
    public static final RegistryObject<DragonEnchantment> FROST_HEART = ENCHANTMENTS.register("frost_heart", FrostHeart::new);
    public static final RegistryObject<DragonEnchantment> VENOMOUS = ENCHANTMENTS.register("venomous", Venomous::new);
    public static final RegistryObject<DragonEnchantment> WATER_ASPECT = ENCHANTMENTS.register("water_aspect", WaterAspect::new);

    /**
     * Subscribes to the Forge bus, where the teleport, death and critical-hit events are posted.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class EnchantmentEvents {
        /**
         * Cancels an enderman's teleport if any other living entity returned by m_45976_ (queried
         * with 100.0D) has Enderference. At any level the entity must pass m_142582_ on the
         * enderman; at level 2 or more, m_20270_ of 20 or less also cancels. The loop keeps going
         * after a cancel, which is harmless because it only ever sets cancel to true.
         */
        @SubscribeEvent
        public static void endermanEvent(EntityTeleportEvent event) {
            if (!(event.getEntity() instanceof EnderMan enderMan)) return;
            Level level = enderMan.m_183503_();
            List<LivingEntity> entities = level.m_45976_(LivingEntity.class, enderMan.m_142469_().m_82400_(100.0D));
            if (entities.isEmpty()) return;
            for (LivingEntity entity : entities) {
                // Skips the enderman itself, so it can never be the one that cancels its own
                // teleport.
                if (entity == enderMan) continue;
                int enchLevel = EnchantmentHelper.m_44836_(ENDERFERENCE.get(), entity);
                if (enchLevel <= 0) continue;
                if (entity.m_142582_(enderMan)) event.setCanceled(true);
                // Example: with enchLevel 2 and an m_20270_ of 15, the teleport is cancelled even
                // when m_142582_ is false; with enchLevel 1, only m_142582_ counts.
                if (enchLevel > 1) {
                    if (entity.m_20270_(enderMan) <= 20.0F) event.setCanceled(true);
                }
            }
        }

        /**
         * When a living source entity carrying Devour kills something, every one of its stacks
         * that holds Devour gets m_41721_ set to its m_41773_ minus the victim's m_21233_, cast to
         * int. Example: 100 minus 20.0 gives 80. A null or non-living source fails the pattern
         * match and ends the handler.
         */
        @SubscribeEvent
        public static void deathEvent(LivingDeathEvent event) {
            if (event.getEntityLiving() == null || !(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;
            DragonEnchantment devour = DEVOUR.get();
            int level = EnchantmentHelper.m_44836_(devour, attacker);
            if (level <= 0) return;
            // Walks the map that m_44684_ returns for the attacker; a stack in that map without
            // Devour (itemLevel 0) is left unchanged.
            for (Map.Entry<EquipmentSlot, ItemStack> entry : devour.m_44684_(attacker).entrySet()) {
                ItemStack itemstack = entry.getValue();
                int itemLevel = EnchantmentHelper.m_44843_(devour, itemstack);
                if (itemLevel > 0) itemstack.m_41721_((int) (itemstack.m_41773_() - event.getEntityLiving().m_21233_()));
            }
        }

        /**
         * Adds 0.2 per CriticalSunder level to whatever modifier the event already carries; for
         * example, level 3 on a starting 1.5 gives 2.1.
         */
        @SubscribeEvent
        public static void criticalEvent(CriticalHitEvent event) {
            if (event.getPlayer() == null) return;
            Player player = event.getPlayer();
            int level = EnchantmentHelper.m_44836_(CRITICAL_SUNDER.get(), player);
            if (level > 0) event.setDamageModifier(event.getDamageModifier() + (0.2F * level));
        }
    }
}
