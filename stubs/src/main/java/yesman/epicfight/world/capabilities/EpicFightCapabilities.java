// Stand-in for Epic Fight's EpicFightCapabilities: the patch Epic Fight gives each zombie,
// skeleton and player, made on first use.
package yesman.epicfight.world.capabilities;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public final class EpicFightCapabilities {
    public static final Map<Entity, Object> PATCHES = new WeakHashMap<>();

    public static <T> T getEntityPatch(Entity entity, Class<T> type) {
        Object patch = PATCHES.computeIfAbsent(entity, e -> e instanceof Player ? new PlayerPatch()
                : e instanceof Zombie || e instanceof AbstractSkeleton ? new MobPatch() : null);
        return type.isInstance(patch) ? type.cast(patch) : null;
    }
}
