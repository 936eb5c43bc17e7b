// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.phys;

/**
 * Where a line met a block, or its end when it met none.
 */
public class BlockHitResult extends HitResult {
    private final boolean miss;

    public BlockHitResult(Vec3 location, boolean miss) {
        super(location);
        this.miss = miss;
    }

    @Override
    public Type getType() {
        return miss ? Type.MISS : Type.BLOCK;
    }
}
