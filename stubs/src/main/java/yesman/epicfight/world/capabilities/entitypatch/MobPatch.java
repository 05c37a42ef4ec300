// Stand-in for Epic Fight's MobPatch: the mob's EntityState, always the default here, and the
// animations it played.
package yesman.epicfight.world.capabilities.entitypatch;

import java.util.ArrayList;
import java.util.List;

import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class MobPatch {
    public final List<StaticAnimation> played = new ArrayList<>();

    public EntityState getEntityState() {
        return EntityState.DEFAULT_STATE;
    }

    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTime) {
        played.add(animation.get());
    }
}
