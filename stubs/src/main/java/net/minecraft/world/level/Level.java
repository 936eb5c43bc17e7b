// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A world: its entities, a map of block states (air where none is set), its game time and a seeded random.
 */
public abstract class Level {
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RandomSource random;
    protected long gameTime;

    protected Level(long seed) {
        this.random = RandomSource.create(seed);
    }

    public abstract RegistryAccess registryAccess();

    public abstract DamageSources damageSources();

    /** The stand-in runs only server levels. */
    public boolean isClientSide() {
        return false;
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    public int getMinY() {
        // Fixed at -64 here; the game takes it from the dimension type.
        return -64;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Always stored and true, with flags ignored; the game rejects positions outside the build
        // height.
        blocks.put(pos.immutable(), state);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> !entity.isRemoved() && entity.getBoundingBox().intersects(area) && filter.test(entity))
                .toList();
    }

    public Iterable<VoxelShape> getBlockCollisions(Entity entity, AABB area) {
        List<VoxelShape> shapes = new ArrayList<>();
        for (int x = (int) Math.floor(area.minX); x < area.maxX; x++) {
            for (int y = (int) Math.floor(area.minY); y < area.maxY; y++) {
                for (int z = (int) Math.floor(area.minZ); z < area.maxZ; z++) {
                    // Any motion-blocking block counts as a full cube here, unlike the game's real
                    // collision shapes.
                    if (getBlockState(new BlockPos(x, y, z)).blocksMotion()) {
                        shapes.add(new VoxelShape(new AABB(x, y, z, x + 1, y + 1, z + 1)));
                    }
                }
            }
        }
        return shapes;
    }

    /** Walks the line in steps of 0.05; a hit's location is the last free point before the block. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 path = context.getTo().subtract(from);
        int steps = Math.max(1, (int) Math.ceil(path.length() / 0.05));
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.add(path.scale((double) i / steps));
            // The context's block and fluid modes are ignored; the game traces the shape the mode
            // picks.
            if (getBlockState(BlockPos.containing(point.x, point.y, point.z)).blocksMotion()) {
                return new BlockHitResult(from.add(path.scale((double) Math.max(0, i - 1) / steps)), false);
            }
        }
        return new BlockHitResult(context.getTo(), true);
    }

    /** Sounds are dropped. */
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Game events are dropped. */
    public void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) {
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, TRIGGER
    }
}
