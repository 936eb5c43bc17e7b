// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    /** No damage type of the stand-in is in this tag. */
    public static final TagKey<DamageType> BYPASSES_ENCHANTMENTS = TagKey.create(Registries.DAMAGE_TYPE,
            Identifier.withDefaultNamespace("bypasses_enchantments"));
    /** fell_out_of_world and generic_kill: no totem saves from them. */
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = TagKey.create(Registries.DAMAGE_TYPE,
            Identifier.withDefaultNamespace("bypasses_invulnerability"));
}
