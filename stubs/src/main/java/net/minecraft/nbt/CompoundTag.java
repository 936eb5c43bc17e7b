// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Named values kept on an entity; nothing is saved to disk.
 */
public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        return get(key, Boolean.class).orElse(defaultValue);
    }

    public Optional<Integer> getInt(String key) {
        return get(key, Integer.class);
    }

    public Optional<Float> getFloat(String key) {
        return get(key, Float.class);
    }

    public Optional<Double> getDouble(String key) {
        return get(key, Double.class);
    }

    /**
     * Needs the exact stored type, so an int read with getDouble comes back empty, whereas
     * Minecraft's numeric tags convert between number types.
     */
    private <T> Optional<T> get(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
    }
}
