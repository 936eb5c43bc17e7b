// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/**
 * The registries that the game's data fills (enchantments, damage types).
 */
public interface RegistryAccess {
    <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key);
}
