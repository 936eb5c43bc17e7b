// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

/**
 * A set of registered values; the stand-in knows only sets named by a tag.
 */
public interface HolderSet<T> {
    boolean contains(Holder<T> holder);

    record Named<T>(TagKey<T> key) implements HolderSet<T> {
        @Override
        public boolean contains(Holder<T> holder) {
            return holder.is(key);
        }
    }
}
