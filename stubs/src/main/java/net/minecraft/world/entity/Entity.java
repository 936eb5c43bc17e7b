// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

/**
 * Something in a level: its position and previous position, motion, size, rotation and persistent data.
 * Its random is seeded from the level's.
 */
public abstract class Entity {
    private final Level level;
    private final float width;
    private final float height;
    private final RandomSource random;
    private final UUID uuid;
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean sprinting;
    private boolean removed;
    private float yRot;
    private float xRot;
    private Pose pose = Pose.STANDING;
    public double xo;
    public double yo;
    public double zo;
    public int tickCount;
    public double fallDistance;
    public boolean hurtMarked;
    public boolean needsSync;

    protected Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
        this.random = RandomSource.create(level.getRandom().nextLong());
        this.uuid = new UUID(random.nextLong(), random.nextLong());
    }

    public Level level() {
        return level;
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public RandomSource getRandom() {
        return random;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getY(double heightScale) {
        return position.y + height * heightScale;
    }

    public double getZ() {
        return position.z;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** Places the entity, previous position included. */
    public void snapTo(double x, double y, double z) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** The unit vector the entity looks along: yaw 0 looks towards +z, yaw 90 towards -x, pitch 90 down. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getBbHeight() {
        return height;
    }

    /**
     * Always 0.85 of the height, which is Minecraft's default; real players' eyes sit at 1.62, not
     * the 1.53 this gives a 1.8-tall player.
     */
    public float getEyeHeight() {
        return height * 0.85F;
    }

    public Vec3 getEyePosition() {
        return position.add(0.0, getEyeHeight(), 0.0);
    }

    public AABB getBoundingBox() {
        return new AABB(getX() - width / 2, getY(), getZ() - width / 2, getX() + width / 2, getY() + height, getZ() + width / 2);
    }

    public double distanceToSqr(Entity entity) {
        return position.distanceToSqr(entity.position);
    }

    public double distanceToSqr(Vec3 point) {
        return position.distanceToSqr(point);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** The stand-in has no scoreboard. */
    public PlayerTeam getTeam() {
        return null;
    }

    /**
     * Always false here; Minecraft's entities can be made silent.
     */
    public boolean isSilent() {
        return false;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    /** Sounds are dropped. */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public boolean isSpectator() {
        return false;
    }

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    /** The item this entity strikes with, or null. */
    public ItemStack getWeaponItem() {
        return null;
    }

    public final boolean hurt(DamageSource source, float amount) {
        return level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
    }

    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    /** Keeps the previous position and counts the tick. */
    public void tick() {
        xo = getX();
        yo = getY();
        zo = getZ();
        tickCount++;
    }
}
