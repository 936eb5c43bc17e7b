// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final boolean blocksMotion;
    private final FluidState fluidState;

    public BlockState(Block block, boolean blocksMotion, FluidState fluidState) {
        // The block is dropped here; the game's state keeps it.
        this.blocksMotion = blocksMotion;
        this.fluidState = fluidState;
    }

    public boolean blocksMotion() {
        return blocksMotion;
    }

    public FluidState getFluidState() {
        return fluidState;
    }
}
