/*
 * Registers seventeen enchantments under the dragonenchants namespace, defines the item categories
 * and slot arrays they rely on, and connects them to gameplay through nested Forge-bus event
 * handlers. Each handler resolves a RegistryObject with get(), reads the relevant entity's level
 * through EnchantmentHelper, and usually passes that level unfiltered to a static method on the
 * enchantment class. When an arrow joins the level, addBooleanTagData writes boolean flags onto
 * it, while the End Step and Detonate handlers read the owner's level again at impact time.
 */
package com.bribetia.omegasource.dragonenchants.enchants;

import com.bribetia.omegasource.dragonenchants.enchants.armour.boots.EndWalker;
import com.bribetia.omegasource.dragonenchants.enchants.armour.chest.Eternal;
import com.bribetia.omegasource.dragonenchants.enchants.armour.chest.FrostHeart;
import com.bribetia.omegasource.dragonenchants.enchants.armour.helm.Enderference;
import com.bribetia.omegasource.dragonenchants.enchants.armour.leggings.WindStep;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.CriticalSunder;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.Venomous;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.WaterAspect;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.axe.Berserk;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.axe.Obliterate;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.blades.TrueEdge;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.bow.Detonate;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.bow.EndStep;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.bow.Homing;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.sword.Aftershock;
import com.bribetia.omegasource.dragonenchants.enchants.weapon.sword.ChainLightning;
import com.bribetia.omegasource.dragonenchants.util.DamageHelper;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("unused")
public class DragonEnchantments {
    /**
     * The register's suppliers run only after it is attached to a mod event bus; until then, the
     * RegistryObject fields below hold no value and get() on them fails.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS,
            "dragonenchants");

    /**
     * Each category is an extended Forge enum value chosen by an instanceof test on the item, so
     * subclasses of these item types also qualify.
     */
    public static final EnchantmentCategory WEAPONS = EnchantmentCategory.create("weapons", item ->
            item instanceof SwordItem || item instanceof BowItem || item instanceof AxeItem
                    || item instanceof CrossbowItem || item instanceof TridentItem);

    public static final EnchantmentCategory AXES = EnchantmentCategory.create("axes", item ->
            item instanceof AxeItem);
    /**
     * Axes match both AXES and BLADES, so an enchantment using BLADES covers everything AXES
     * covers plus swords.
     */
    public static final EnchantmentCategory BLADES = EnchantmentCategory.create("blades", item ->
            item instanceof SwordItem || item instanceof AxeItem);
    public static final EnchantmentCategory BOWS = EnchantmentCategory.create("bows", item ->
            item instanceof BowItem || item instanceof CrossbowItem);
    public static final EquipmentSlot[] HANDS = {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND};
    /**
     * Lists all six hand and armour slots; Devour passes this array so that its scan covers the
     * killer's entire equipment.
     */
    public static final EquipmentSlot[] ALL = {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND, EquipmentSlot.HEAD,
            EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /**
     * The string passed to register becomes the path of the id inside the dragonenchants
     * namespace.
     */
    public static final RegistryObject<DragonEnchantment> AFTERSHOCK =
            ENCHANTMENTS.register("aftershock", Aftershock::new);

    public static final RegistryObject<DragonEnchantment> BERSERK =
            ENCHANTMENTS.register("berserk", Berserk::new);

    public static final RegistryObject<DragonEnchantment> CHAIN_LIGHTNING =
            ENCHANTMENTS.register("chain_lightning", ChainLightning::new);

    public static final RegistryObject<DragonEnchantment> CRITICAL_SUNDER =
            ENCHANTMENTS.register("critical_sunder", CriticalSunder::new);

    public static final RegistryObject<DragonEnchantment> DETONATE =
            ENCHANTMENTS.register("detonate", Detonate::new);

    public static final RegistryObject<DragonEnchantment> DEVOUR =
            ENCHANTMENTS.register("devour", Devour::new);

    public static final RegistryObject<DragonEnchantment> ENDERFERENCE =
            ENCHANTMENTS.register("enderference", Enderference::new);

    public static final RegistryObject<DragonEnchantment> END_STEP =
            ENCHANTMENTS.register("end_step", EndStep::new);

    public static final RegistryObject<DragonEnchantment> END_WALKER =
            ENCHANTMENTS.register("end_walker", EndWalker::new);

    public static final RegistryObject<DragonEnchantment> ETERNAL =
            ENCHANTMENTS.register("eternal", Eternal::new);

    public static final RegistryObject<DragonEnchantment> FROST_HEART =
            ENCHANTMENTS.register("frost_heart", FrostHeart::new);

    public static final RegistryObject<DragonEnchantment> HOMING =
            ENCHANTMENTS.register("homing", Homing::new);

    public static final RegistryObject<DragonEnchantment> OBLITERATE =
            ENCHANTMENTS.register("obliterate", Obliterate::new);

    public static final RegistryObject<DragonEnchantment> TRUE_EDGE =
            ENCHANTMENTS.register("true_edge", TrueEdge::new);

    public static final RegistryObject<DragonEnchantment> VENOMOUS =
            ENCHANTMENTS.register("venomous", Venomous::new);

    public static final RegistryObject<DragonEnchantment> WATER_ASPECT =
            ENCHANTMENTS.register("water_aspect", WaterAspect::new);

    public static final RegistryObject<DragonEnchantment> WIND_STEP =
            ENCHANTMENTS.register("wind_step", WindStep::new);

    /**
     * Static methods annotated with SubscribeEvent are registered on the Forge bus through this
     * annotation, with no instance involved.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class EnchantmentEvents {
        // TP Event
        @SubscribeEvent
        public static void endermanEvent(EntityTeleportEvent event) {
            // A teleport by any living entity is checked against every other LivingEntity that
            // m_45976_ returns for target.m_20191_().m_82400_(100). One qualifying entity is
            // enough to cancel, and no later iteration clears the cancellation.
            if (event.getEntity() instanceof LivingEntity target) {
                Level level = target.m_9236_();
                List<LivingEntity> entities = level.m_45976_(LivingEntity.class, target.m_20191_().m_82400_(100));
                if (!entities.isEmpty()) {
                    for (LivingEntity entity : entities) {
                        // The teleporter itself is skipped, as is any entity for which
                        // DamageHelper.canCollideWith returns false.
                        if ((entity != target && DamageHelper.canCollideWith(target, entity))) {
                            int enchLevel = EnchantmentHelper.m_44836_(ENDERFERENCE.get(), entity);
                            // Level 1 cancels only when entity.m_142582_(target) holds. Level 2 or
                            // higher also cancels whenever m_20270_ gives 20 or less, so a value
                            // of 15 cancels even if the first test fails.
                            if (enchLevel > 0 && entity.m_142582_(target)) event.setCanceled(true);
                            if (enchLevel > 1 && entity.m_20270_(target) <= 20) event.setCanceled(true);
                        }
                    }
                }
            }
        }

        @SubscribeEvent
        public static void attackEvent(LivingAttackEvent event) {
            // The pattern match returns early whenever m_7639_ yields null or a non-living entity.
            if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;
            DragonEnchantment trueEdge = TRUE_EDGE.get();
            int level = EnchantmentHelper.m_44836_(trueEdge, attacker);

            // The True Edge level is passed even when it is 0, so any filtering is left to
            // TrueEdge.handleDamage.
            TrueEdge.handleDamage(event.getSource(), level);
            LivingEntity hurt = event.getEntity();
            DragonEnchantment endWalker = END_WALKER.get();
            // The same variable is reused for the End Walker level of the entity being hit, not
            // the attacker. The event is passed along so that EndWalker can act on it.
            level = EnchantmentHelper.m_44836_(endWalker, hurt);
            EndWalker.handleTp(event.getSource(), level, hurt, event);
        }

        @SubscribeEvent
        public static void hurtEvent(LivingHurtEvent event) {
            if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;

            DragonEnchantment berserk = BERSERK.get();
            int level = EnchantmentHelper.m_44836_(berserk, attacker);
            // The Berserk modifier is applied on every living-caused hurt event, even at level 0,
            // and is narrowed to float; for example, an amount of 10 with a modifier of 1.5
            // becomes 15.
            event.setAmount(event.getAmount() * (float) Berserk.getDamageModifier(attacker, level));
        }

        @SubscribeEvent
        public static void deathEvent(LivingDeathEvent event) {
            // The entity is checked before it is stored because the Eternal step below runs for
            // every death.
            if (event.getEntity() == null) return;
            LivingEntity hurt = event.getEntity();

            // Devour and Obliterate run only when the killing source resolves to a living entity.
            // They run before Eternal, so they take effect whatever Eternal then does with the
            // event.
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                DragonEnchantment devour = DEVOUR.get();
                int level = EnchantmentHelper.m_44836_(devour, attacker);
                Devour.handleDeath(devour, level, attacker, hurt);

                DragonEnchantment obliterate = OBLITERATE.get();
                level = EnchantmentHelper.m_44836_(obliterate, attacker);
                Obliterate.handleDeath(level, attacker, hurt);
            }

            // Eternal is looked up on the dying entity, so it applies to deaths from any source,
            // including those with no living attacker.
            DragonEnchantment eternal = ETERNAL.get();
            int level = EnchantmentHelper.m_44836_(eternal, hurt);
            Eternal.handleDeath(eternal, event, level, hurt);

        }

        @SubscribeEvent
        public static void criticalEvent(CriticalHitEvent event) {
            if (event.getEntity() == null) return;
            Player player = event.getEntity();
            int level = EnchantmentHelper.m_44836_(CRITICAL_SUNDER.get(), player);
            if (level > 0) {
                // Each level adds 0.2 to the modifier, on top of whatever it already holds; for
                // example, 1.5 at level 2 becomes 1.9.
                event.setDamageModifier(event.getDamageModifier() + 0.2f * level);
            }
        }

        /*
         * Only 3 enchants use the arrow tag data: end step, detonate and homing.
         */

        @SubscribeEvent
        public static void arrowNockEvent(ArrowNockEvent event) {
            // Tag data is added when the arrow joins the level instead.
        }

        @SubscribeEvent
        public static void arrowFireEvent(EntityJoinLevelEvent event) {
            // Only arrows whose m_37282_ owner is living get flags, and the flags reflect the
            // owner's equipment at the moment the arrow joins the level.
            if (event.getEntity() instanceof AbstractArrow arrow && arrow.m_37282_() instanceof LivingEntity user) {
                arrow.getPersistentData();

                // Only the presence of each enchantment is recorded, not its level, and a flag is
                // only ever set to true here, never removed.
                addBooleanTagData("dragonenchants:end_step", arrow, user, END_STEP.get());
                addBooleanTagData("dragonenchants:detonate", arrow, user, DETONATE.get());
                addBooleanTagData("dragonenchants:homing", arrow, user, HOMING.get());
            }
        }

        // Applies End Step on block hits and Detonate on any impact
        @SubscribeEvent
        public static void projectileLandEvent(ProjectileImpactEvent event) {
            // This check matches Arrow, which is narrower than the AbstractArrow check used when
            // flags are added, and it reads levels from the owner's current equipment rather than
            // from the arrow's flags.
            if (event.getProjectile() instanceof Arrow arrow && arrow.m_37282_() instanceof LivingEntity user) {

                // End Step runs only when the hit is a block, while Detonate below runs on every
                // impact regardless of what was hit.
                if (event.getRayTraceResult().m_6662_() == HitResult.Type.BLOCK) {
                    DragonEnchantment endStep = END_STEP.get();
                    int level = EnchantmentHelper.m_44836_(endStep, user);
                    EndStep.handleBowTick(level, arrow, user);
                }

                DragonEnchantment detonate = DETONATE.get();
                int level = EnchantmentHelper.m_44836_(detonate, user);
                Detonate.handleBowTick(level, arrow, user);
            }
        }

        @SubscribeEvent
        public static void tickEvent(LivingEvent.LivingTickEvent event) {
            // This runs on every tick for every living entity, so both handlers receive level 0
            // for most entities and must ignore it themselves.
            LivingEntity user = event.getEntity();

            DragonEnchantment homing = HOMING.get();
            int level = EnchantmentHelper.m_44836_(homing, user);
            // Homing receives only the entity and its level, not an arrow, unlike the impact
            // handlers above.
            Homing.handleBowTick(level, user);

            DragonEnchantment windStep = WIND_STEP.get();
            level = EnchantmentHelper.m_44836_(windStep, user);
            WindStep.handleSprint(level, user);

        }

    }

    /**
     * With level 0 the tag is left as it is, so an absent key represents the off state. Otherwise,
     * m_128473_ runs on the key when m_128441_ reports it, and then m_128379_ stores true under
     * it.
     */
    public static void addBooleanTagData(String key, Entity entity, LivingEntity user, Enchantment enchantment){
        int level = EnchantmentHelper.m_44836_(enchantment, user);
        CompoundTag tag = entity.getPersistentData();
        if (level > 0) {
            if(tag.m_128441_(key)) tag.m_128473_(key);
            tag.m_128379_(key, true);
        }
    }
}
