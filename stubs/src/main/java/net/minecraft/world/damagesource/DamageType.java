// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, DamageScaling scaling, float exhaustion, DamageEffects effects) {
}
