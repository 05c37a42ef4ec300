// Stand-in for Minecraft's Player: 20 health, movement speed 0.1.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Player(Level level) {
        super(level, 20.0, 0.1);
    }
}
