// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

/**
 * A kind of block: whether it stops movement, and the fluid it holds.
 */
public class Block {
    private final BlockState defaultState;

    public Block(boolean blocksMotion, Fluid fluid) {
        this.defaultState = new BlockState(this, blocksMotion, fluid.defaultFluidState());
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
