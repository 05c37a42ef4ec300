// Stand-in for Epic Fight's PlayerPatch: keeps the stuns applied to the player.
package yesman.epicfight.world.capabilities.entitypatch.player;

import java.util.ArrayList;
import java.util.List;

import yesman.epicfight.world.damagesource.StunType;

public class PlayerPatch {
    public final List<StunType> stuns = new ArrayList<>();

    public boolean applyStun(StunType stunType, float stunTime) {
        return stuns.add(stunType);
    }
}
