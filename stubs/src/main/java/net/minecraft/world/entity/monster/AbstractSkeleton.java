// Stand-in for Minecraft's AbstractSkeleton: 20 health, movement speed 0.25.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends PathfinderMob {
    protected AbstractSkeleton(Level level) {
        super(level, 20.0, 0.25);
    }
}
