// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * A value, either bare or registered under a key with the tags it is in.
 */
public interface Holder<T> {
    T value();

    boolean is(ResourceKey<T> key);

    boolean is(TagKey<T> tag);

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        @Override
        public boolean is(ResourceKey<T> key) {
            return false;
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return false;
        }
    }

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean is(ResourceKey<T> key) {
            return this.key.equals(key);
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
        }

        /**
         * Adds to the tags already bound, whereas Minecraft's Reference.bindTags replaces the
         * whole set.
         */
        public void bindTags(Collection<TagKey<T>> tags) {
            this.tags.addAll(tags);
        }
    }
}
