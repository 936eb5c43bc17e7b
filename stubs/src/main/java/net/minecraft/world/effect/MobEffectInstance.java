// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * An effect on an entity, with its remaining duration in ticks and its amplifier.
 */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0, false, true, true);
    }

    /** Ambient, particles and icon only change how the effect shows, which the stand-in does not draw. */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tickDownDuration() {
        return --duration > 0;
    }
}
