/*
 * Declares every tunable of the mod as a Forge config value and builds them into one spec inside
 * the static initializer. Each public static field is a handle returned by the builder. The push
 * and pop calls around each block place its keys under one of four TOML tables: general, defense,
 * flee and tier_weights. A setting is read through its handle, whose value comes from the file
 * loaded for SPEC, so a value defined outside this block would not belong to the spec.
 */
package com.calsatra.awakenedmobs;

import net.minecraftforge.common.ForgeConfigSpec;

public class AMConfig {

    /**
     * Assigned last in the static block, after every define call, so the built spec holds all the
     * values above; as the fields are final, Java requires each to be assigned exactly once there.
     */
    public static final ForgeConfigSpec SPEC;

    // general
    public static final ForgeConfigSpec.DoubleValue WEAPON_CHANCE;
    public static final ForgeConfigSpec.BooleanValue ARMOR_ENABLED;
    /**
     * Stored and range-checked even while ARMOR_ENABLED is false; with the default 0.5 rolled once
     * per slot as described, a full four-piece set comes up 0.5^4 = 1/16 of the time.
     */
    public static final ForgeConfigSpec.DoubleValue ARMOR_CHANCE;
    public static final ForgeConfigSpec.DoubleValue RUNNER_CHANCE;
    /**
     * Allowed up to 5.0, which on the description's scale is +500%; the default is 0.3.
     */
    public static final ForgeConfigSpec.DoubleValue RUNNER_SPEED_BONUS;

    // defense
    public static final ForgeConfigSpec.BooleanValue DEFENSE_ENABLED;
    public static final ForgeConfigSpec.BooleanValue DEFER_TO_COMBAT_EVOLUTION;
    public static final ForgeConfigSpec.BooleanValue DIRECTIONAL_DEFENSE;
    /**
     * The range 0 to 360 is the full cone width, so the default 120 leaves a half-angle of 60
     * degrees on each side of the body's facing.
     */
    public static final ForgeConfigSpec.DoubleValue DEFENSE_ARC_DEGREES;
    public static final ForgeConfigSpec.BooleanValue FLANK_BREAKS_GUARD;
    public static final ForgeConfigSpec.DoubleValue PARRY_CHANCE;
    public static final ForgeConfigSpec.DoubleValue DODGE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue GUARD_CHANCE;
    /**
     * Bounded to 1 to 1200 ticks, so at 20 ticks per second a stance lasts between 0.05 and 60
     * seconds; the default 60 ticks is 3 seconds.
     */
    public static final ForgeConfigSpec.IntValue GUARD_DURATION_TICKS;
    public static final ForgeConfigSpec.DoubleValue GUARD_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue GUARD_STABILITY;
    /**
     * Two separate cooldowns are kept: this one after a broken stance (default 100 ticks, 5
     * seconds) and DEFENSE_COOLDOWN_TICKS after any defense (default 30 ticks, 1.5 seconds); both
     * accept 0.
     */
    public static final ForgeConfigSpec.IntValue GUARD_BREAK_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue DEFENSE_COOLDOWN_TICKS;
    /**
     * Worked from its description: at 0.25, one to four stacks scale a 0.1 parry chance to 0.025,
     * 0.00625, about 0.0016 and about 0.0004. A value of 0.0 is accepted and zeroes every chance
     * after one defense, while 1.0 leaves them unchanged.
     */
    public static final ForgeConfigSpec.DoubleValue DEFENSE_FALLOFF;
    /**
     * The minimum is 1 tick; at the default 100 ticks, shedding all four falloff steps takes 400
     * ticks, or 20 seconds, going by its description.
     */
    public static final ForgeConfigSpec.IntValue DEFENSE_RECOVERY_TICKS;

    // flee
    public static final ForgeConfigSpec.DoubleValue FLEE_HEALTH_FRACTION;
    public static final ForgeConfigSpec.DoubleValue FLEE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue FLEE_SPEED_BONUS;

    // tier weights
    public static final ForgeConfigSpec.IntValue WEIGHT_WOOD;
    public static final ForgeConfigSpec.IntValue WEIGHT_STONE;
    public static final ForgeConfigSpec.IntValue WEIGHT_IRON;
    public static final ForgeConfigSpec.IntValue WEIGHT_GOLD;
    public static final ForgeConfigSpec.IntValue WEIGHT_DIAMOND;
    public static final ForgeConfigSpec.IntValue WEIGHT_NETHERITE;

    static {
        // Every define below is collected by this one builder, and the order of the calls sets the
        // order of sections and keys in the generated file.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Calling comment() before push() attaches the text to the general table itself rather
        // than to a key; each push is matched by a pop so the next section starts again at the top
        // level.
        b.comment("Awakened Mobs settings").push("general");
        // Keys land at paths such as general.weaponChance; renaming a key string changes the file
        // layout, and a value stored under the old name is no longer picked up.
        WEAPON_CHANCE = b.comment("Chance that a zombie or skeleton spawns holding an Epic Fight melee weapon (1.0 = always).")
                .defineInRange("weaponChance", 0.5, 0.0, 1.0);
        ARMOR_ENABLED = b.comment("Master switch for mob armor. Set to false to have mobs spawn without any armor "
                        + "(useful with a resource pack that would otherwise clash). Weapons are unaffected.")
                .define("armorEnabled", true);
        ARMOR_CHANCE = b.comment("Per-slot chance (helmet, chestplate, leggings, boots) that armor is equipped. "
                        + "Ignored when armorEnabled is false.")
                .defineInRange("armorChance", 0.5, 0.0, 1.0);
        RUNNER_CHANCE = b.comment("Chance that a mob spawns as a runner that chases at sprinting-player speed.")
                .defineInRange("runnerChance", 0.13, 0.0, 1.0);
        RUNNER_SPEED_BONUS = b.comment("Movement-speed bonus applied to a runner (0.3 = +30%, roughly a sprinting player).")
                .defineInRange("runnerSpeedBonus", 0.3, 0.0, 5.0);
        b.pop();

        // The roll order and interactions written here are text only; editing this string changes
        // the file's documentation, not any behaviour.
        b.comment("How weapon-holding mobs react to a player's melee hit. Parry is rolled first, then dodge, then guard."
                        + " Only mobs this mod armed can defend; a guard stance breaks once it has absorbed guardStability damage. "
                        + "The chances below are what a fresh mob gets: defending of any kind makes a mob much worse "
                        + "at defending again for a while (see defenseFalloff), so mobs cannot chain evasions. "
                        + "Every defense also only covers the direction the mob is facing, so flanking a mob beats all three "
                        + "outright (see directionalDefense).")
                .push("defense");
        DEFENSE_ENABLED = b.comment("Master switch for mob guard / parry / dodge. Set to false when another combat mod "
                        + "(Combat Evolution, ...) already gives mobs their own blocking or stamina system, so the two do not fight over the same hit.")
                .define("defenseEnabled", true);
        DEFER_TO_COMBAT_EVOLUTION = b.comment("When the Combat Evolution mod is installed, automatically switch our mob guard/parry/dodge off "
                        + "and let its own mob stamina, guard and execution system own mob defense. Set to false to run both "
                        + "(expect mobs to block twice as often and executions to feel inconsistent).")
                .define("deferToCombatEvolution", true);
        DIRECTIONAL_DEFENSE = b.comment("Only let a mob answer hits that come from the front. Its guard, parry and dodge all point "
                        + "the way its body points, so stepping around it and striking from the flank or the back goes through "
                        + "untouched — and, with flankBreaksGuard on, shatters a stance it had up. Set to false to have mobs "
                        + "defend against hits from any direction.")
                .define("directionalDefense", true);
        // Only the range 0 to 360 is enforced here; the equivalence with directionalDefense off at
        // 360 is stated by the text, not by this class.
        DEFENSE_ARC_DEGREES = b.comment("How wide that front arc is, measured across the whole cone: 120 means 60 degrees to either side "
                        + "of where the mob's body points. Lower is easier to flank (90 is roughly 'only what it squarely faces'), "
                        + "360 covers every direction and is the same as switching directionalDefense off. Note this is measured "
                        + "against the mob's BODY, which turns far slower than its head: a mob can be watching you and still be "
                        + "facing the wrong way to block, which is what makes circling it work.")
                .defineInRange("defenseArcDegrees", 120.0, 0.0, 360.0);
        FLANK_BREAKS_GUARD = b.comment("When a hit lands on a guarding mob from outside its arc, shatter the guard outright: the hit deals "
                        + "full damage and the mob is locked out of defending for guardBreakCooldownTicks, exactly as if the stance "
                        + "had been worn down. Set to false to have flanking hits merely bypass the stance and leave it standing.")
                .define("flankBreaksGuard", true);
        PARRY_CHANCE = b.comment("Chance a melee hit is parried: damage fully negated and the player is knocked back and briefly slowed.")
                .defineInRange("parryChance", 0.1, 0.0, 1.0);
        DODGE_CHANCE = b.comment("Chance a melee hit is dodged: the mob rolls or steps out of the way, fully negating the hit.")
                .defineInRange("dodgeChance", 0.1, 0.0, 1.0);
        GUARD_CHANCE = b.comment("Chance that, just after being hit, a mob raises a guard stance.")
                .defineInRange("guardChance", 0.125, 0.0, 1.0);
        GUARD_DURATION_TICKS = b.comment("How long the guard stance is held once raised (20 = 1 second, 60 = 3 seconds).")
                .defineInRange("guardDurationTicks", 60, 1, 1200);
        GUARD_REDUCTION = b.comment("Fraction of damage removed while guarding (0.5 = half damage, 1.0 = full block).")
                .defineInRange("guardReduction", 0.5, 0.0, 1.0);
        // Bounded to 0 to 10000 raw damage, with a default of 10.0, and kept apart from
        // GUARD_REDUCTION, which is a fraction from 0 to 1.
        GUARD_STABILITY = b.comment("Total raw damage a single guard stance can absorb before it breaks. When it breaks, the mob "
                        + "staggers wide open and cannot guard again for guardBreakCooldownTicks (0 = the first blocked hit always breaks the guard).")
                .defineInRange("guardStability", 10.0, 0.0, 10000.0);
        GUARD_BREAK_COOLDOWN_TICKS = b.comment("Ticks a mob cannot raise a new guard after its guard is broken (20 = 1 second).")
                .defineInRange("guardBreakCooldownTicks", 100, 0, 1200);
        DEFENSE_COOLDOWN_TICKS = b.comment("Ticks before the same mob can guard/parry again (20 = 1 second).")
                .defineInRange("defenseCooldownTicks", 30, 0, 1200);
        DEFENSE_FALLOFF = b.comment("How hard a recent defense suppresses the next one. Every successful guard, parry or dodge "
                        + "multiplies all three of the mob's defense chances by this, so at 0.25 a mob that just dodged is four "
                        + "times less likely to defend the follow-up, and one that defended twice is sixteen times less likely. "
                        + "Stacks up to 4 times. Set to 1.0 to disable the falloff.")
                .defineInRange("defenseFalloff", 0.25, 0.0, 1.0);
        // This lower bound of 1 differs from the cooldowns above, which accept 0.
        DEFENSE_RECOVERY_TICKS = b.comment("Ticks a mob must go without defending to shed one step of the defenseFalloff penalty "
                        + "and drift back toward its full defense chances (20 = 1 second, 100 = 5 seconds).")
                .defineInRange("defenseRecoveryTicks", 100, 1, 12000);
        b.pop();

        b.comment("When badly wounded, a mob may panic and run away from the player instead of fighting. "
                        + "Checked after each hit it survives.")
                .push("flee");
        // Both this threshold and FLEE_CHANCE sit under the flee table, and each is range-checked
        // to 0 through 1.
        FLEE_HEALTH_FRACTION = b.comment("Flee is only considered once the mob's remaining health is at or below this fraction "
                        + "of its max (0.1 = under 10% HP).")
                .defineInRange("fleeHealthFraction", 0.1, 0.0, 1.0);
        FLEE_CHANCE = b.comment("Chance that a mob below the health threshold turns and flees. Rolled once; once a mob starts fleeing it keeps fleeing.")
                .defineInRange("fleeChance", 0.05, 0.0, 1.0);
        FLEE_SPEED_BONUS = b.comment("Movement-speed bonus applied while fleeing (0.15 = +15%, a slight panic boost).")
                .defineInRange("fleeSpeedBonus", 0.15, 0.0, 5.0);
        b.pop();

        // The comment is attached to the tier_weights table, and none of the six keys below
        // carries a comment of its own.
        b.comment("Relative weights for which material tier a weapon/armor rolls. Higher = more common.").push("tier_weights");
        WEIGHT_WOOD = b.defineInRange("wood", 35, 0, 10000);
        WEIGHT_STONE = b.defineInRange("stone", 25, 0, 10000);
        WEIGHT_IRON = b.defineInRange("iron", 20, 0, 10000);
        WEIGHT_GOLD = b.defineInRange("gold", 8, 0, 10000);
        WEIGHT_DIAMOND = b.defineInRange("diamond", 8, 0, 10000);
        WEIGHT_NETHERITE = b.defineInRange("netherite", 4, 0, 10000);
        b.pop();

        // build() must come after the last pop so that every section is closed before the spec is
        // frozen.
        SPEC = b.build();
    }
}
