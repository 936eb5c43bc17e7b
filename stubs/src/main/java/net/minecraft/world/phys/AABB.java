// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 from, Vec3 to) {
        this(from.x, from.y, from.z, to.x, to.y, to.z);
    }

    public AABB inflate(double amount) {
        return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
    }

    public boolean intersects(AABB other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
                && minZ < other.maxZ && maxZ > other.minZ;
    }

    /** Where the line from one point to another first enters the box. */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        // The range starts at 0, so a line that begins inside the box yields its start point here.
        // Minecraft's clip only finds a line entering through a face, and gives empty for such a
        // line.
        double[] range = {0.0, 1.0};
        if (!clipAxis(from.x, to.x, minX, maxX, range) || !clipAxis(from.y, to.y, minY, maxY, range)
                || !clipAxis(from.z, to.z, minZ, maxZ, range)) {
            return Optional.empty();
        }
        return Optional.of(from.add(to.subtract(from).scale(range[0])));
    }

    private static boolean clipAxis(double from, double to, double min, double max, double[] range) {
        double delta = to - from;
        if (Math.abs(delta) < 1.0E-9) return from >= min && from <= max;
        double enter = (min - from) / delta;
        double exit = (max - from) / delta;
        range[0] = Math.max(range[0], Math.min(enter, exit));
        range[1] = Math.min(range[1], Math.max(enter, exit));
        return range[0] <= range[1];
    }
}
