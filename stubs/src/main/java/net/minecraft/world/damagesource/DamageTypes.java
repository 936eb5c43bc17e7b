// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.damagesource;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;

/**
 * The vanilla damage types the stand-in has.
 */
public final class DamageTypes {
    public static final ResourceKey<DamageType> PLAYER_ATTACK = create("player_attack");
    public static final ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");
    public static final ResourceKey<DamageType> MOB_ATTACK_NO_AGGRO = create("mob_attack_no_aggro");
    public static final ResourceKey<DamageType> MACE_SMASH = create("mace_smash");
    public static final ResourceKey<DamageType> LIGHTNING_BOLT = create("lightning_bolt");
    public static final ResourceKey<DamageType> ARROW = create("arrow");
    public static final ResourceKey<DamageType> TRIDENT = create("trident");
    public static final ResourceKey<DamageType> THROWN = create("thrown");
    public static final ResourceKey<DamageType> MOB_PROJECTILE = create("mob_projectile");
    public static final ResourceKey<DamageType> STING = create("sting");
    public static final ResourceKey<DamageType> EXPLOSION = create("explosion");
    public static final ResourceKey<DamageType> PLAYER_EXPLOSION = create("player_explosion");
    public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = create("fell_out_of_world");
    public static final ResourceKey<DamageType> GENERIC_KILL = create("generic_kill");
    public static final ResourceKey<DamageType> GENERIC = create("generic");

    private static ResourceKey<DamageType> create(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
    }

    public static void bootstrap(Registry<DamageType> registry) {
        for (ResourceKey<DamageType> key : List.of(PLAYER_ATTACK, MOB_ATTACK, MOB_ATTACK_NO_AGGRO, MACE_SMASH, LIGHTNING_BOLT,
                ARROW, TRIDENT, THROWN, MOB_PROJECTILE, STING, EXPLOSION, PLAYER_EXPLOSION, FELL_OUT_OF_WORLD, GENERIC_KILL, GENERIC)) {
            // Every type gets its path as msgId, the same scaling, 0.1 exhaustion and HURT
            // effects, while the game gives each type its own values; player_attack, for one, has
            // the msgId player there.
            Registry.registerForHolder(registry, key, new DamageType(key.identifier().getPath(),
                    DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.1F, DamageEffects.HURT));
        }
        for (ResourceKey<DamageType> key : List.of(FELL_OUT_OF_WORLD, GENERIC_KILL)) {
            registry.getOrThrow(key).bindTags(List.of(DamageTypeTags.BYPASSES_INVULNERABILITY));
        }
    }
}
