// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.scores;

/**
 * A scoreboard team; the stand-in has no scoreboard, so no entity is on a team.
 */
public class PlayerTeam {
}
