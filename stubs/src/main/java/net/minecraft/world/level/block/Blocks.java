// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = new Block(false, Fluids.EMPTY);
    public static final Block STONE = new Block(true, Fluids.EMPTY);
    public static final Block WATER = new Block(false, Fluids.WATER);
}
