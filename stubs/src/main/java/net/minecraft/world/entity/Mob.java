// Stand-in for Minecraft's Mob: goal and target selectors and a target.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private LivingEntity target;

    protected Mob(Level level, double maxHealth, double movementSpeed) {
        super(level, maxHealth, movementSpeed);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        // Forge's Mob posts a target-change event first, while this stub sets the target directly.
        this.target = target;
    }
}
