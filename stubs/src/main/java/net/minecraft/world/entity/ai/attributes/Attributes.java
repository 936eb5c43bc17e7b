// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> ARMOR = register(0.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = register(2.0);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = register(0.0);
    public static final Holder<Attribute> ATTACK_SPEED = register(4.0);
    public static final Holder<Attribute> MAX_HEALTH = register(20.0);

    /**
     * These are direct holders, unregistered unlike Minecraft's, so is() is always false.
     */
    private static Holder<Attribute> register(double defaultValue) {
        return Holder.direct(new Attribute(defaultValue));
    }
}
