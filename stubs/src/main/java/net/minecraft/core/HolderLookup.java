// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.core;

import java.util.stream.Stream;

public interface HolderLookup {
    interface RegistryLookup<T> {
        Stream<Holder.Reference<T>> listElements();
    }
}
