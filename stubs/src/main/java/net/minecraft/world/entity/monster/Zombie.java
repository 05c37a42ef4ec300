// Stand-in for Minecraft's Zombie: 20 health, movement speed 0.23.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Zombie extends PathfinderMob {
    public Zombie(Level level) {
        super(level, 20.0, 0.23);
    }
}
