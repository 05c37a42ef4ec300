package com.calsatra.awakenedmobs;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.item.DaggerItem;
import yesman.epicfight.world.item.GreatswordItem;
import yesman.epicfight.world.item.LongswordItem;
import yesman.epicfight.world.item.SpearItem;
import yesman.epicfight.world.item.TachiItem;
import yesman.epicfight.world.item.UchigatanaItem;

/**
 * Gives armed mobs a reactive defense against player attacks: a <b>parry</b>, a
 * <b>dodge-step</b>, and a longer-lasting <b>guard</b>. Skipped while a mob is hurt or
 * knocked down.
 */
@Mod.EventBusSubscriber(modid = "awakenedmobs")
public final class CombatDefenseHandler {

    // ---- per-mob defense state ----
    /**
     * All per-mob maps use weak keys, so entries go away with the entity and need no explicit
     * cleanup on death.
     */
    private static final Map<LivingEntity, Long> GUARD_UNTIL = new WeakHashMap<>();
    private static final Map<LivingEntity, Float> GUARD_STAMINA = new WeakHashMap<>();
    private static final Map<LivingEntity, Long> GUARD_COOLDOWN_UNTIL = new WeakHashMap<>();
    private static final Map<LivingEntity, Long> PARRY_COOLDOWN_UNTIL = new WeakHashMap<>();
    private static final Map<LivingEntity, Long> DODGE_COOLDOWN_UNTIL = new WeakHashMap<>();
    private static final Map<LivingEntity, Long> DEFENSE_LOCK_UNTIL = new WeakHashMap<>();
    private static final Map<LivingEntity, Integer> DEFENSE_FATIGUE = new WeakHashMap<>();
    private static final Map<LivingEntity, Long> LAST_DEFENSE_TICK = new WeakHashMap<>();
    private static final Set<LivingEntity> REAPPLYING_DAMAGE = Collections.newSetFromMap(new WeakHashMap<>());

    /** One-way kill switch: flipped if an Epic Fight API call throws, so a bad combo degrades to
     *  "defense off" instead of re-throwing on every attack and dropping the server's TPS. */
    private static volatile boolean defenseDisabled = false;
    /** Cap on stacked defense fatigue (each defense adds 1). */
    private static final int MAX_FATIGUE = 4;

    /** Melee weapons only — we never animate a guard over a ranged/ability/utility item. */
    private static final TagKey<Item> MELEE_WEAPONS = ItemTags.create(
            new ResourceLocation("awakenedmobs", "melee_weapons"));

    private static final String COMBAT_EVOLUTION_MODID = "combatevolution";
    /** Cached "is Combat Evolution present" so the hot path doesn't re-query ModList every attack. */
    private static volatile Boolean combatEvolutionLoaded = null;

    private CombatDefenseHandler() {
    }

    /** Whether our defense should run at all: the master toggle is on, and we aren't deferring to
     *  Combat Evolution (cached lookup of "is it installed"). */
    private static boolean defenseAllowed() {
        if (!AMConfig.DEFENSE_ENABLED.get()) {
            return false;
        }
        if (combatEvolutionLoaded == null) {
            // A missing ModList counts as "not loaded", and that result is cached for the session
            // like any other.
            combatEvolutionLoaded = ModList.get() != null
                    && ModList.get().isLoaded(COMBAT_EVOLUTION_MODID);
            if (combatEvolutionLoaded) {
                AwakenedMobs.LOGGER.info("Awakened Mobs: Combat Evolution detected; mob guard/parry/dodge is left to it (set deferToCombatEvolution=false in the config to run both).");
            }
        }
        // Defense steps aside only when Combat Evolution is present and the defer option is on.
        // The config values are re-read on every call.
        return !(combatEvolutionLoaded && AMConfig.DEFER_TO_COMBAT_EVOLUTION.get());
    }

    /** Guard/parry animations matched to the mob's current weapon. */
    private record GuardAnims(AssetAccessor<? extends StaticAnimation> guard,
                              AssetAccessor<? extends StaticAnimation> guardHit,
                              AssetAccessor<? extends StaticAnimation> parry) {
    }

    /** Runs at HIGH so we cancel before normal damage is applied. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingAttack(LivingAttackEvent event) {
        if (defenseDisabled) {
            return; // tripped a fatal error earlier; defense is off for the session
        }
        if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().m_5776_()) {
            return;
        }
        if (!defenseAllowed()) {
            return; // master toggle off, or yielding to Combat Evolution's own defense
        }
        // A mob is in this set only while blockWhileGuarding re-applies a guarded hit, so that
        // nested attack skips every defense roll and lands as the chip damage.
        if (REAPPLYING_DAMAGE.contains(mob)) {
            return; // our own guard re-apply; let it land
        }
        // Hits that invulnerability frames would absorb are ignored, unless the source bypasses
        // invulnerability.
        if (mob.f_19802_ > 10
                && !event.getSource().m_269533_(DamageTypeTags.f_273918_)) {
            return;
        }
        if (!(event.getSource().m_7640_() instanceof Player attacker)) {
            return; // only defend against players
        }
        // Only mobs armed by the mod defend.
        if (!mob.getPersistentData().m_128471_("awakenedmobs_armed")) {
            return;
        }
        if (!isHoldingMeleeWeapon(mob)) {
            return; // no guard animation over ranged/utility items
        }
        try {
            // Any RuntimeException or LinkageError from handleDefense trips the switch, not only
            // Epic Fight ones, and nothing ever resets it.
            handleDefense(mob, attacker, event);
        } catch (LinkageError | RuntimeException e) {
            // An incompatible Epic Fight API would otherwise throw on every mob attack; log once
            // and disable the defense system for the session rather than spamming + tanking TPS.
            defenseDisabled = true;
            AwakenedMobs.LOGGER.error("Awakened Mobs: disabling mob guard/parry/dodge after an Epic Fight API error. Is the installed Epic Fight version compatible?", e);
        }
    }

    private static void handleDefense(Mob mob, Player attacker, LivingAttackEvent event) {
        long now = mob.m_9236_().m_46467_();
        MobPatch mobPatch = EpicFightCapabilities.getEntityPatch(mob, MobPatch.class);
        GuardAnims anims = guardAnimsFor(mob.m_21205_().m_41720_());

        // A hurt or knocked-down mob can't defend; drop any guard it was holding.
        if (isHelpless(mobPatch)) {
            // Guard cooldown is left untouched, so a guard dropped this way can't be raised again
            // until that cooldown passes.
            GUARD_UNTIL.remove(mob);
            GUARD_STAMINA.remove(mob);
            return;
        }

        // Directional: some defenses only answer attacks that come from the front.
        boolean fromTheFront = inDefenseArc(mob, attacker);

        // 1) Already guarding: block incoming hits, unless the attack comes from the back
        //    and flanking is enabled — which punches through and breaks the guard.
        Long guardUntil = GUARD_UNTIL.get(mob);
        // An expired guard entry is left in the map; once now passes it, the mob falls through to
        // the other defenses.
        if (guardUntil != null && now < guardUntil) {
            if (fromTheFront) {
                blockWhileGuarding(mob, mobPatch, anims, event);
            } else if (AMConfig.FLANK_BREAKS_GUARD.get()) {
                // The hit is not cancelled here, so the flanking attack lands in full while the
                // guard breaks.
                breakGuard(mob, mobPatch, false); // no stagger; the flank does the damage
            }
            return;
        }

        // 2) Recovery lock or busy state: let the hit land.
        Long lockUntil = DEFENSE_LOCK_UNTIL.get(mob);
        // The guard branch runs before this check, so a held guard keeps blocking even while the
        // mob is busy or locked.
        if ((lockUntil != null && now < lockUntil) || isBusy(mobPatch)) {
            return;
        }

        // (Below, defenses only fire from the front.)
        if (!fromTheFront) {
            return;
        }

        RandomSource rng = mob.m_217043_();
        double fatigueMul = defenseMultiplier(mob, now);

        // 3) Parry — rolled first (front attacks only).
        Long parryCd = PARRY_COOLDOWN_UNTIL.get(mob);
        boolean parryReady = parryCd == null || now >= parryCd;
        // Each defense draws its own roll, and parry is tried first. With parry 0.2 and dodge 0.3
        // at full strength, a dodge actually happens 0.8 * 0.3 = 0.24 of the time.
        if (parryReady && rng.m_188500_() < AMConfig.PARRY_CHANCE.get() * fatigueMul) {
            parry(mob, mobPatch, anims, attacker, event);
            PARRY_COOLDOWN_UNTIL.put(mob, now + AMConfig.DEFENSE_COOLDOWN_TICKS.get());
            noteDefense(mob, now);
            return;
        }

        // 4) Dodge-step — avoid the swing by rolling or stepping away (front attacks only).
        Long dodgeCd = DODGE_COOLDOWN_UNTIL.get(mob);
        boolean dodgeReady = dodgeCd == null || now >= dodgeCd;
        if (dodgeReady && rng.m_188500_() < AMConfig.DODGE_CHANCE.get() * fatigueMul) {
            dodge(mob, mobPatch, attacker, event, rng);
            DODGE_COOLDOWN_UNTIL.put(mob, now + AMConfig.DEFENSE_COOLDOWN_TICKS.get());
            noteDefense(mob, now);
            return;
        }

        // 5) Guard — longest, breaks once its stamina runs out (front attacks only).
        Long guardCd = GUARD_COOLDOWN_UNTIL.get(mob);
        boolean guardReady = guardCd == null || now >= guardCd;
        if (guardReady && rng.m_188500_() < AMConfig.GUARD_CHANCE.get() * fatigueMul) {
            long guardEnd = now + AMConfig.GUARD_DURATION_TICKS.get();
            GUARD_UNTIL.put(mob, guardEnd);
            GUARD_STAMINA.put(mob, (float) (double) AMConfig.GUARD_STABILITY.get());
            // The guard cooldown counts from the guard's end, not from when it was raised.
            GUARD_COOLDOWN_UNTIL.put(mob, guardEnd + AMConfig.DEFENSE_COOLDOWN_TICKS.get());
            // Fatigue is charged on raising; recovery only starts counting once the guard ends.
            noteDefense(mob, now, guardEnd);
            raiseGuard(mob, mobPatch, anims);
        }
    }

    /** True while the mob is reeling / on the ground — anywhere it shouldn't just react. */
    private static boolean isHelpless(MobPatch mobPatch) {
        // Without an Epic Fight patch the mob is never treated as helpless or busy, and defenses
        // still run with sounds and velocity only.
        if (mobPatch == null) return false;
        EntityState state = mobPatch.getEntityState();
        return state != null && (state.hurt() || state.knockDown());
    }

    /** True while the mob is hurt, down, or locked in an action — no defense can start/sustain. */
    private static boolean isBusy(MobPatch mobPatch) {
        if (mobPatch == null) return false;
        EntityState state = mobPatch.getEntityState();
        return state != null && (state.hurt() || state.knockDown() || state.inaction());
    }

    /** True when the attacker is within the configured frontal arc, so defenses can only answer
     *  attacks they can actually see coming. Always true when directional defense is off. */
    private static boolean inDefenseArc(Mob mob, Player attacker) {
        if (!AMConfig.DIRECTIONAL_DEFENSE.get()) {
            return true;
        }
        double arc = AMConfig.DEFENSE_ARC_DEGREES.get();
        if (arc >= 360.0) {
            return true;
        }
        double dx = attacker.m_20185_() - mob.m_20185_();
        double dz = attacker.m_20189_() - mob.m_20189_();
        // Below this distance the angle to the attacker is meaningless, so the attack counts as
        // frontal.
        if (dx * dx + dz * dz < 1.0e-6) {
            return true; // attacker on top of us — always "in front"
        }
        // Minecraft yaw convention (0 = +Z, 90 = -X).
        double towardAttacker = Math.toDegrees(Math.atan2(dz, dx)) - 90.0;
        double offBy = Math.abs(Mth.m_14175_(towardAttacker - mob.f_20883_));
        // An arc of 120 accepts attackers up to 60° to either side of the body's facing.
        return offBy <= arc * 0.5;
    }

    /** Chance multiplier from defense fatigue: DEFENSE_FALLOFF raised to the current fatigue. */
    private static double defenseMultiplier(LivingEntity mob, long now) {
        int fatigue = currentFatigue(mob, now);
        // Example: falloff 0.7 at fatigue 2 gives 0.49. MAX_FATIGUE caps this, so falloff^4 is the
        // weakest multiplier.
        return fatigue == 0 ? 1.0 : Math.pow(AMConfig.DEFENSE_FALLOFF.get(), fatigue);
    }

    /** Fatigue after applying time-based recovery: one block forgiven per DEFENSE_RECOVERY_TICKS
     *  since the last defense. */
    private static int currentFatigue(LivingEntity mob, long now) {
        Integer stored = DEFENSE_FATIGUE.get(mob);
        if (stored == null) {
            return 0;
        }
        Long last = LAST_DEFENSE_TICK.get(mob);
        // LAST_DEFENSE_TICK can lie in the future while a guard is held; the max(0, ...) keeps
        // recovery at zero until then.
        long elapsed = last == null ? 0 : Math.max(0, now - last);
        // Example: stored 3, 100 ticks elapsed, 40 recovery ticks gives 2 recovered, so fatigue is
        // 1.
        long recovered = elapsed / AMConfig.DEFENSE_RECOVERY_TICKS.get();
        return (int) Math.max(0, stored - recovered);
    }

    /** Records one defense as of now; recovery starts from this tick. */
    private static void noteDefense(LivingEntity mob, long now) {
        noteDefense(mob, now, now);
    }

    /**
     * Records one defense into the fatigue meter, then moves the recovery clock to {@code from}.
     * A longer hold (the guard) passes a future tick so recovery doesn't start until the hold
     * is over.
     */
    private static void noteDefense(LivingEntity mob, long now, long from) {
        // Recovery is applied before adding 1, so a mob that has fully recovered starts again from
        // 1, not from the old stored count.
        DEFENSE_FATIGUE.put(mob, Math.min(currentFatigue(mob, now) + 1, MAX_FATIGUE));
        // Both the fatigue and the recovery clock are rewritten on every defense, so older
        // recovery progress is dropped.
        LAST_DEFENSE_TICK.put(mob, from);
    }

    /** Parry: cancel the hit, play the weapon's deflect, and stagger-stun the player. */
    private static void parry(Mob mob, MobPatch mobPatch, GuardAnims anims, Player attacker, LivingAttackEvent event) {
        event.setCanceled(true);
        if (mobPatch != null) {
            mobPatch.playAnimationSynchronized(anims.parry(), 0.0F);
        }
        PlayerPatch attackerPatch = EpicFightCapabilities.getEntityPatch(attacker, PlayerPatch.class);
        if (attackerPatch != null) {
            attackerPatch.applyStun(StunType.SHORT, 0.5F);
        }
        // Shove the player back.
        attacker.m_147240_(0.5, mob.m_20185_() - attacker.m_20185_(), mob.m_20189_() - attacker.m_20189_());
        attacker.f_19864_ = true;
        mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12346_, SoundSource.HOSTILE, 1.0F, 0.8F);
    }

    /** Dodge-step: cancel the hit and roll/step away (a plain velocity push without an Epic Fight patch). */
    private static void dodge(Mob mob, MobPatch mobPatch, Player attacker, LivingAttackEvent event, RandomSource rng) {
        event.setCanceled(true);
        // Unit vector away from the attacker (random direction if they overlap).
        double dx = mob.m_20185_() - attacker.m_20185_();
        double dz = mob.m_20189_() - attacker.m_20189_();
        double len = Math.sqrt(dx * dx + dz * dz);
        // When the two positions overlap, the away direction can't be normalized, so a random unit
        // direction is used.
        if (len < 1.0e-4) {
            double angle = rng.m_188500_() * Math.PI * 2.0;
            dx = Math.cos(angle);
            dz = Math.sin(angle);
        } else {
            dx /= len;
            dz /= len;
        }
        double mx;
        double mz;
        double power;
        AssetAccessor<? extends StaticAnimation> anim;
        switch (rng.m_188503_(4)) {
            case 0: // combat roll away
                anim = Animations.BIPED_ROLL_BACKWARD; mx = dx; mz = dz; power = 0.9; break;
            case 1: // plain backstep
                anim = Animations.BIPED_STEP_BACKWARD; mx = dx; mz = dz; power = 0.6; break;
            case 2: // sidestep left (perpendicular)
                // Sidesteps rotate the away vector by 90°: (-dz, dx) for left, (dz, -dx) for
                // right. Both keep unit length.
                anim = Animations.BIPED_STEP_LEFT; mx = -dz; mz = dx; power = 0.6; break;
            default: // sidestep right
                anim = Animations.BIPED_STEP_RIGHT; mx = dz; mz = -dx; power = 0.6; break;
        }
        if (mobPatch != null) {
            mobPatch.playAnimationSynchronized(anim, 0.0F);
        } else {
            // The velocity push is applied only when no patch plays the animation. Vertical
            // velocity is kept.
            mob.m_20334_(mx * power, mob.m_20184_().f_82480_, mz * power);
            mob.f_19864_ = true;
        }
        mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12317_, SoundSource.HOSTILE, 0.4F, 1.4F);
    }

    /** Play the weapon's guard animation and a block sound. */
    private static void raiseGuard(Mob mob, MobPatch mobPatch, GuardAnims anims) {
        if (mobPatch != null) {
            mobPatch.playAnimationSynchronized(anims.guard(), 0.0F);
        }
        mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12346_, SoundSource.HOSTILE, 0.6F, 1.2F);
    }

    /** While guarding: cancel the hit, deal it through as reduced damage, and drain guard stamina. */
    private static void blockWhileGuarding(Mob mob, MobPatch mobPatch, GuardAnims anims, LivingAttackEvent event) {
        event.setCanceled(true);
        // Re-apply a fraction of the hit (deflection chip), bypassing our own handler.
        float reduced = event.getAmount() * (float) (1.0 - AMConfig.GUARD_REDUCTION.get());
        if (reduced > 0.0F) {
            boolean wasSilent = mob.m_20067_();
            // The flag must be set before the damage call, because that call re-enters
            // onLivingAttack and onKnockback for the same mob.
            REAPPLYING_DAMAGE.add(mob);
            mob.m_20225_(true); // suppress the synthetic hurt sound
            try {
                mob.m_6469_(event.getSource(), reduced);
            } finally {
                mob.m_20225_(wasSilent);
                // Removal sits in finally so a throw during the re-applied hit can't leave the mob
                // exempt from defense and knockback for good.
                REAPPLYING_DAMAGE.remove(mob);
            }
        }
        // Drain stamina by the full incoming hit; the guard breaks once it is used up.
        float stamina = GUARD_STAMINA.getOrDefault(mob, (float) (double) AMConfig.GUARD_STABILITY.get())
                - event.getAmount();
        if (stamina <= 0.0F) {
            breakGuard(mob, mobPatch, true);
        } else {
            GUARD_STAMINA.put(mob, stamina);
            if (mobPatch != null) {
                mobPatch.playAnimationSynchronized(anims.guardHit(), 0.0F);
            }
            mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                    SoundEvents.f_12346_, SoundSource.HOSTILE, 0.8F, 1.0F);
        }
    }

    /** End the guard; optionally staggered, and locked out so it can't re-guard at once. */
    private static void breakGuard(Mob mob, MobPatch mobPatch, boolean playStagger) {
        long now = mob.m_9236_().m_46467_();
        GUARD_UNTIL.remove(mob);
        GUARD_STAMINA.remove(mob);
        // This overrides any longer guard cooldown set when the guard was raised, so the mob may
        // guard again sooner than after a full hold.
        GUARD_COOLDOWN_UNTIL.put(mob, now + AMConfig.GUARD_BREAK_COOLDOWN_TICKS.get());
        // The lock also blocks parry and dodge for the same number of ticks, not only the guard.
        DEFENSE_LOCK_UNTIL.put(mob, now + AMConfig.GUARD_BREAK_COOLDOWN_TICKS.get());
        if (playStagger && mobPatch != null) {
            mobPatch.playAnimationSynchronized(Animations.BIPED_COMMON_NEUTRALIZED, 0.0F);
        }
        mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12347_, SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    /** Suppress the knockback our re-applied hit would otherwise cause. */
    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        // This cancels knockback only inside the re-apply window; all other knockback passes
        // through unchanged.
        if (REAPPLYING_DAMAGE.contains(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /**
     * Pick guard/parry animations to match the weapon the mob is holding (greatsword, spear,
     * longsword, tachi/uchigatana, dagger). Falls back to the one-handed sword set for anything else.
     */
    private static GuardAnims guardAnimsFor(Item item) {
        if (item instanceof GreatswordItem) {
            // Greatsword, spear, tachi/uchigatana and dagger reuse their guard-hit animation as
            // the parry.
            return new GuardAnims(Animations.GREATSWORD_GUARD, Animations.GREATSWORD_GUARD_HIT, Animations.GREATSWORD_GUARD_HIT);
        }
        if (item instanceof SpearItem) {
            return new GuardAnims(Animations.SPEAR_GUARD, Animations.SPEAR_GUARD_HIT, Animations.SPEAR_GUARD_HIT);
        }
        if (item instanceof LongswordItem) {
            return new GuardAnims(Animations.LONGSWORD_GUARD, Animations.LONGSWORD_GUARD_HIT, Animations.LONGSWORD_GUARD_ACTIVE_HIT1);
        }
        if (item instanceof TachiItem || item instanceof UchigatanaItem) {
            return new GuardAnims(Animations.UCHIGATANA_GUARD, Animations.UCHIGATANA_GUARD_HIT, Animations.UCHIGATANA_GUARD_HIT);
        }
        if (item instanceof DaggerItem) {
            return new GuardAnims(Animations.SWORD_DUAL_GUARD, Animations.SWORD_DUAL_GUARD_HIT, Animations.SWORD_DUAL_GUARD_HIT);
        }
        // Any melee item not matched above gets the one-handed sword set.
        return new GuardAnims(Animations.SWORD_GUARD, Animations.SWORD_GUARD_HIT, Animations.SWORD_GUARD_ACTIVE_HIT1);
    }

    /**
     * Whether the mob holds a melee weapon we can sensibly animate a guard over. Items tagged
     * {@code awakenedmobs:melee_weapons} always count. Other items count if they give main-hand
     * attack damage and aren't a non-axe digging tool.
     */
    private static boolean isHoldingMeleeWeapon(Mob mob) {
        ItemStack stack = mob.m_21205_();
        if (stack.m_41619_()) {
            return false;
        }
        // The tag is checked before the tool exclusion, so a tagged pickaxe or hoe still counts as
        // a weapon.
        if (stack.m_204117_(MELEE_WEAPONS)) {
            return true;
        }
        Item item = stack.m_41720_();
        // Pickaxes, shovels and hoes are tools rather than weapons; axes still count.
        if (item instanceof DiggerItem && !(item instanceof AxeItem)) {
            return false;
        }
        // Untagged items count only if they give main-hand attack damage.
        return stack.m_41638_(EquipmentSlot.MAINHAND).containsKey(Attributes.f_22281_);
    }
}
