// Stand-in for Epic Fight's Animations: the ones the mod plays, by name.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public final class Animations {
    public static final AssetAccessor<StaticAnimation>
            BIPED_ROLL_BACKWARD = new StaticAnimation("biped_roll_backward"),
            BIPED_STEP_BACKWARD = new StaticAnimation("biped_step_backward"),
            BIPED_STEP_LEFT = new StaticAnimation("biped_step_left"),
            BIPED_STEP_RIGHT = new StaticAnimation("biped_step_right"),
            BIPED_COMMON_NEUTRALIZED = new StaticAnimation("biped_common_neutralized"),
            GREATSWORD_GUARD = new StaticAnimation("greatsword_guard"),
            GREATSWORD_GUARD_HIT = new StaticAnimation("greatsword_guard_hit"),
            SPEAR_GUARD = new StaticAnimation("spear_guard"),
            SPEAR_GUARD_HIT = new StaticAnimation("spear_guard_hit"),
            LONGSWORD_GUARD = new StaticAnimation("longsword_guard"),
            LONGSWORD_GUARD_HIT = new StaticAnimation("longsword_guard_hit"),
            LONGSWORD_GUARD_ACTIVE_HIT1 = new StaticAnimation("longsword_guard_active_hit1"),
            UCHIGATANA_GUARD = new StaticAnimation("uchigatana_guard"),
            UCHIGATANA_GUARD_HIT = new StaticAnimation("uchigatana_guard_hit"),
            SWORD_DUAL_GUARD = new StaticAnimation("sword_dual_guard"),
            SWORD_DUAL_GUARD_HIT = new StaticAnimation("sword_dual_guard_hit"),
            SWORD_GUARD = new StaticAnimation("sword_guard"),
            SWORD_GUARD_HIT = new StaticAnimation("sword_guard_hit"),
            SWORD_GUARD_ACTIVE_HIT1 = new StaticAnimation("sword_guard_active_hit1");
}
