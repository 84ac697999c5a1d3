// Stand-in for Minecraft's Level: solid blocks are a set of positions, air is everywhere else.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class Level {
    public final Set<BlockPos> solid = new HashSet<>();
    public final List<LivingEntity> entities = new ArrayList<>();

    /** Stand-in for Minecraft's BlockState: a solid block or air. */
    public record BlockState(boolean solid) {
        /**
         * Any solid block is sturdy on every face here.
         */
        public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) { return solid; }
    }

    public BlockState getBlockState(BlockPos pos) { return new BlockState(solid.contains(pos)); }

    /**
     * Checks only solid full blocks; Minecraft also checks entity shapes and the world border.
     */
    public boolean noCollision(Entity entity, AABB box) {
        return solid.stream().noneMatch(p -> box.intersects(new AABB(p.x(), p.y(), p.z(), p.x() + 1, p.y() + 1, p.z() + 1)));
    }

    public <T> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> type.isInstance(e) && e.getBoundingBox().intersects(box)).map(type::cast).filter(filter).toList();
    }

    public void addFreshEntity(LivingEntity entity) {
        entity.level = this;
        entities.add(entity);
    }
}
