// Stand-in for Epic Fight's EntityState: whether an entity is hurt, knocked down or in an action.
package yesman.epicfight.api.animation.types;

public record EntityState(boolean hurt, boolean knockDown, boolean inaction) {
    public static final EntityState DEFAULT_STATE = new EntityState(false, false, false);
}
