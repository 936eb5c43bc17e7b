// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/**
 * The solid shape of a block: the stand-in's blocks are full cubes.
 */
public final class VoxelShape {
    private final AABB bounds;

    public VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }

    public AABB bounds() {
        return bounds;
    }
}
