// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DamageSources damageSources;

    public ServerLevel(MinecraftServer server, long seed) {
        super(seed);
        this.server = server;
        this.damageSources = new DamageSources(server.registryAccess());
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    @Override
    public DamageSources damageSources() {
        return damageSources;
    }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /** Advances the game time and ticks every entity, posting EntityTickEvent.Post after each. */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved()) continue;
            entity.tick();
            // NeoForge also fires EntityTickEvent.Pre before each entity's tick; only Post is
            // posted here.
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
        entities.removeIf(Entity::isRemoved);
    }

    /** Particles are dropped: no player receives them. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        return 0;
    }

    public void explode(Entity source, DamageSource damageSource, ExplosionDamageCalculator damageCalculator, Vec3 pos,
                        float radius, boolean fire, Level.ExplosionInteraction interaction) {
        // The source entity, fire flag and interaction are dropped, whereas Minecraft's explode
        // uses them to light fires and to decide whether blocks break.
        new ServerExplosion(this, damageSource, damageCalculator, pos, radius).explode();
    }
}
