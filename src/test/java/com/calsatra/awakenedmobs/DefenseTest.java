/*
 * Drives mob defense through Scene, which sets every chance to 0, so each test raises only the
 * chance it checks to 1.0. It then strikes an armed zombie and reads health, knockback, the
 * player's stun list and the animations recorded on the zombie's Epic Fight patch. JUnit builds a
 * new instance per test, so each test gets a fresh scene and a fresh longsword zombie. The config
 * directory and the two pickaxe registrations are shared through @BeforeAll.
 */
package com.calsatra.awakenedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import example.ExampleHost;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.DiggerItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.damagesource.StunType;

class DefenseTest {
    @TempDir
    static Path config;
    private final Scene scene = new Scene();
    /**
     * Field initializers run in order, so scene exists before armed() uses it, and played is bound
     * to this zombie's patch.
     */
    private final Zombie zombie = armed();
    private final List<?> played = EpicFightCapabilities.getEntityPatch(zombie, MobPatch.class).played;

    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load(config);
        ForgeRegistries.ITEMS.register("minecraft:iron_pickaxe", new DiggerItem(4));
        ForgeRegistries.ITEMS.register("minecraft:golden_pickaxe", new DiggerItem(2));
    }

    private Zombie armed() {
        return scene.zombie("epicfight:iron_longsword", true);
    }

    private Object lastAnimation() {
        return played.get(played.size() - 1);
    }

    @Test
    void anArmedZombieParriesAFrontHit() {
        AMConfig.PARRY_CHANCE.set(1.0);
        assertFalse(scene.strike(zombie, true, 4.0F));
        assertEquals(20.0F, zombie.m_21223_());
        assertTrue(scene.player.m_20184_().f_82481_ > 0.0);
        assertEquals(List.of(StunType.SHORT), EpicFightCapabilities.getEntityPatch(scene.player, PlayerPatch.class).stuns);
        assertEquals(Animations.LONGSWORD_GUARD_ACTIVE_HIT1, lastAnimation());
    }

    @Test
    void dodgeAndGuardAreEachTakenOnTheirOwnChance() {
        AMConfig.DODGE_CHANCE.set(1.0);
        assertFalse(scene.strike(zombie, true, 4.0F));
        assertTrue(lastAnimation().toString().matches("biped_(roll|step)_\\w+"));
        AMConfig.DODGE_CHANCE.set(0.0);
        AMConfig.GUARD_CHANCE.set(1.0);
        // A fresh greatsword zombie is used so that the first zombie's dodge does not affect the
        // guard check; a guarded hit still returns true.
        Zombie fresh = scene.zombie("epicfight:iron_greatsword", true);
        assertTrue(scene.strike(fresh, true, 4.0F));
        assertEquals(List.of(Animations.GREATSWORD_GUARD), EpicFightCapabilities.getEntityPatch(fresh, MobPatch.class).played);
    }

    @Test
    void aGuardBlocksWithChipDamageUntilItBreaksThenLocksDefenseOut() {
        AMConfig.GUARD_CHANCE.set(1.0);
        AMConfig.DEFENSE_FALLOFF.set(1.0);
        scene.strike(zombie, true, 6.0F);
        // Velocity is reset so that the knockback check sees only the guarded hit.
        zombie.m_20334_(0, 0, 0);
        assertFalse(scene.strike(zombie, true, 6.0F));
        assertTrue(zombie.m_21223_() == 11.0F && zombie.m_20184_().f_82481_ == 0.0, "half the hit, no knockback");
        assertEquals(Animations.LONGSWORD_GUARD_HIT, lastAnimation());
        scene.strike(zombie, true, 6.0F);
        assertEquals(Animations.BIPED_COMMON_NEUTRALIZED, lastAnimation());
        assertTrue(scene.level.sounds.contains(SoundEvents.f_12347_));
        AMConfig.PARRY_CHANCE.set(1.0);
        assertTrue(scene.strike(zombie, true, 1.0F));
        scene.wait(100);
        assertFalse(scene.strike(zombie, true, 1.0F));
    }

    @Test
    void aFlankHitBreaksAGuardOrPassesItAndAHitOutsideTheArcIsNotAnswered() {
        AMConfig.GUARD_CHANCE.set(1.0);
        // The front hit raises the guard (20 to 18). The side hit then breaks it, lands and leaves
        // 16.
        scene.strike(zombie, true, 2.0F);
        assertTrue(scene.strike(zombie, false, 2.0F));
        assertTrue(zombie.m_21223_() == 16.0F && scene.level.sounds.contains(SoundEvents.f_12347_));

        Zombie other = armed();
        // With breaking off, the side hit passes the guard without breaking it, so the next front
        // hit is still held.
        AMConfig.FLANK_BREAKS_GUARD.set(false);
        scene.strike(other, true, 2.0F);
        assertTrue(scene.strike(other, false, 2.0F));
        assertFalse(scene.strike(other, true, 2.0F));

        AMConfig.PARRY_CHANCE.set(1.0);
        Zombie third = armed();
        // A hit from 90° to the side falls outside the default arc and is not answered; widening
        // the arc to 200 degrees takes it in, and it is parried.
        assertTrue(scene.strike(third, false, 2.0F));
        AMConfig.DEFENSE_ARC_DEGREES.set(200.0);
        assertFalse(scene.strike(third, false, 2.0F));
    }

    @Test
    void fatigueLowersTheNextChanceUntilItRecovers() {
        AMConfig.PARRY_CHANCE.set(1.0);
        // A falloff of 0 stops a second defense after one has been made: after the cooldown the
        // hit lands, and only after the recovery ticks is the parry back.
        AMConfig.DEFENSE_FALLOFF.set(0.0);
        assertFalse(scene.strike(zombie, true, 1.0F));
        scene.wait(AMConfig.DEFENSE_COOLDOWN_TICKS.get());
        assertTrue(scene.strike(zombie, true, 1.0F));
        scene.wait(AMConfig.DEFENSE_RECOVERY_TICKS.get());
        assertFalse(scene.strike(zombie, true, 1.0F));
    }

    @Test
    void onlyArmedMobsWithAMeleeWeaponDefendAgainstPlayers() {
        AMConfig.PARRY_CHANCE.set(1.0);
        assertTrue(scene.strike(scene.zombie("epicfight:iron_dagger", false), true, 1.0F), "unarmed");
        // The hit is made directly with a zombie as the source, so no player is involved and no
        // ticks pass.
        assertTrue(zombie.m_6469_(new DamageSource(scene.zombie("epicfight:iron_dagger", true)), 1.0F), "not a player");
        assertTrue(scene.strike(scene.zombie("minecraft:iron_pickaxe", true), true, 1.0F), "a pickaxe");
        // The two pickaxes registered in load() are expected to differ: the iron one gives no
        // defense, the golden one does.
        assertFalse(scene.strike(scene.zombie("minecraft:golden_pickaxe", true), true, 1.0F), "a tagged pickaxe");
    }
}
