// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

/**
 * An entity with health, attributes, equipment and mob effects.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private float health;

    protected LivingEntity(Level level, float width, float height, double maxHealth) {
        super(level, width, height);
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(maxHealth);
        this.health = (float) maxHealth;
    }

    /**
     * Creates a missing attribute at its default; Minecraft returns null for one the entity lacks.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0.0F, getMaxHealth());
    }

    public void heal(float amount) {
        if (health > 0.0F) setHealth(health + amount);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0F;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    /** Puts the stack in the slot, moving the attribute modifiers of the old stack to the new one. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        getItemBySlot(slot).forEachModifier(slot, (attribute, modifier) -> getAttribute(attribute).removeModifier(modifier.id()));
        equipment.put(slot, stack);
        stack.forEachModifier(slot, (attribute, modifier) -> getAttribute(attribute).addOrUpdateTransientModifier(modifier));
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    @Override
    public ItemStack getWeaponItem() {
        return getMainHandItem();
    }

    /** Keeps the effect unless a MobEffectEvent.Applicable listener refuses it. */
    public boolean addEffect(MobEffectInstance effect) {
        // A present effect of the same kind is replaced; Minecraft merges them, and NeoForge posts
        // MobEffectEvent.Added.
        if (!NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, effect)).getApplicationResult()) return false;
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    public boolean canAttack(LivingEntity target) {
        return !target.isSpectator();
    }

    /** Whether a line from eye to eye, at most 128 blocks long, meets no block. */
    public boolean hasLineOfSight(Entity entity) {
        if (entity.level() != level() || entity.getEyePosition().distanceTo(getEyePosition()) > 128.0) return false;
        return level().clip(new ClipContext(getEyePosition(), entity.getEyePosition(), ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    /** Pushes the entity away from the direction (x, z) points to. */
    public void knockback(double strength, double x, double z) {
        // No knockback resistance or LivingKnockBackEvent here, unlike Minecraft and NeoForge.
        if (strength <= 0.0) return;
        hurtMarked = true;
        Vec3 motion = getDeltaMovement();
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        setDeltaMovement(new Vec3(motion.x / 2.0 - push.x, onGround() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y,
                motion.z / 2.0 - push.z));
    }

    /**
     * Armour takes its share (up to 20 points, 4% a point), then LivingDamageEvent.Pre may change the damage
     * taken, health falls, LivingDamageEvent.Post, and at zero health the entity dies unless a totem saves it.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        DamageContainer container = new DamageContainer(source, amount);
        // Unlike Minecraft, toughness is ignored and armour counts the same for any hit: 10 armour
        // takes 4 of 10.
        container.setReduction(DamageContainer.Reduction.ARMOR,
                amount * Math.clamp((float) getAttributeValue(Attributes.ARMOR), 0.0F, 20.0F) / 25.0F);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, container));
        setHealth(health - Math.max(0.0F, container.getNewDamage()));
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, container));
        if (health <= 0.0F && !checkTotemDeathProtection(source)) die(source);
        return true;
    }

    /** A totem of undying in a hand is used up and leaves one health, unless the damage bypasses invulnerability. */
    private boolean checkTotemDeathProtection(DamageSource source) {
        if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return false;
        for (EquipmentSlot hand : new EquipmentSlot[]{EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND}) {
            ItemStack stack = getItemBySlot(hand);
            if (stack.is(Items.TOTEM_OF_UNDYING)) {
                stack.shrink(1);
                // Minecraft also clears effects and gives regeneration, absorption and fire
                // resistance here.
                setHealth(1.0F);
                return true;
            }
        }
        return false;
    }

    /** Posts LivingDeathEvent; unless it is cancelled the entity lies dying. */
    public void die(DamageSource source) {
        if (!NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            setPose(Pose.DYING);
        }
    }

    public void kill(ServerLevel level) {
        hurtServer(level, level.damageSources().genericKill(), Float.MAX_VALUE);
    }

    /** Moves onto the first solid block below the spot; fails over no ground, in a block or in a fluid. */
    public boolean randomTeleport(double x, double y, double z, boolean broadcastTeleport) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);
        while (pos.getY() > level().getMinY() && !level().getBlockState(pos.below()).blocksMotion()) {
            pos.move(Direction.DOWN);
        }
        BlockState feet = level().getBlockState(pos);
        if (!level().getBlockState(pos.below()).blocksMotion() || feet.blocksMotion() || !feet.getFluidState().isEmpty()) {
            return false;
        }
        teleportTo(x, pos.getY(), z);
        return true;
    }

    /** Runs the tick effects of the equipped enchantments and counts the mob effects down. */
    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel serverLevel) EnchantmentHelper.tickEffects(serverLevel, this);
        activeEffects.values().removeIf(effect -> !effect.tickDownDuration());
    }
}
