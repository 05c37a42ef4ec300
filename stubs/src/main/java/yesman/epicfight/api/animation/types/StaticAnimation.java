// Stand-in for Epic Fight's StaticAnimation: a named animation, its own accessor here.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.asset.AssetAccessor;

public class StaticAnimation implements AssetAccessor<StaticAnimation> {
    private final String name;

    public StaticAnimation(String name) {
        this.name = name;
    }

    @Override
    public StaticAnimation get() {
        return this;
    }

    @Override
    public String toString() {
        return name;
    }
}
