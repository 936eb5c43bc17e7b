// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.neoforged.neoforge.common.damagesource;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;

/**
 * One hurt in progress: the damage dealt, the reductions taken from it and the damage left.
 */
public class DamageContainer {
    private final DamageSource source;
    private final Map<Reduction, Float> reductions = new EnumMap<>(Reduction.class);
    private float newDamage;

    public DamageContainer(DamageSource source, float originalDamage) {
        this.source = source;
        this.newDamage = originalDamage;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getNewDamage() {
        return newDamage;
    }

    public void setNewDamage(float damage) {
        this.newDamage = damage;
    }

    public float getReduction(Reduction type) {
        return reductions.getOrDefault(type, 0.0F);
    }

    /** Takes the reduction off the damage left. */
    public void setReduction(Reduction type, float reduction) {
        newDamage += getReduction(type) - reduction;
        reductions.put(type, reduction);
    }

    public enum Reduction {
        INVULNERABILITY, MOB_EFFECTS, ARMOR, ENCHANTMENTS, ABSORPTION
    }
}
