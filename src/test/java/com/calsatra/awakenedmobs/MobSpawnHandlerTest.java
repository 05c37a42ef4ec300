/*
 * Adds mobs to Scene's level so that the join event reaches MobSpawnHandler, then reads their
 * equipment, the armed flag, their speed and their goals. Scene sets every spawn chance to 0 and
 * turns armor off, so each test enables only what it checks. The flee tests strike zombies that
 * are not flagged armed, so no defense gets in the way.
 */
package com.calsatra.awakenedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import example.ExampleHost;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobSpawnHandlerTest {
    @TempDir
    static Path config;
    private final Scene scene = new Scene();

    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load(config);
    }

    /** A skeleton spawned with these tier weights, wood to netherite. */
    private Mob spawn(int... weights) {
        // Only the first weights.length settings are written; the rest keep their current values,
        // so spawn() with no arguments leaves the weights unchanged.
        var tiers = List.of(AMConfig.WEIGHT_WOOD, AMConfig.WEIGHT_STONE, AMConfig.WEIGHT_IRON, AMConfig.WEIGHT_GOLD,
                AMConfig.WEIGHT_DIAMOND, AMConfig.WEIGHT_NETHERITE);
        for (int i = 0; i < weights.length; i++) {
            tiers.get(i).set(weights[i]);
        }
        Mob mob = new Skeleton(scene.level);
        scene.level.m_7967_(mob);
        return mob;
    }

    @Test
    void aSpawningZombieIsArmedAndThenDefends() {
        AMConfig.WEAPON_CHANCE.set(1.0);
        AMConfig.PARRY_CHANCE.set(1.0);
        Zombie zombie = new Zombie(scene.level);
        scene.level.m_7967_(zombie);
        // The held stack prints as epicfight:<tier>_<kind>, and the armed flag makes the zombie
        // parry at once.
        assertTrue(zombie.m_21205_().toString().matches("epicfight:\\w+_(greatsword|spear|longsword|tachi|dagger)"));
        assertTrue(zombie.getPersistentData().m_128471_("awakenedmobs_armed"));
        assertFalse(scene.strike(zombie, true, 4.0F));
    }

    @Test
    void tiersFollowTheWeightsAndEachPartItsSwitchAndChance() {
        AMConfig.WEAPON_CHANCE.set(1.0);
        AMConfig.ARMOR_ENABLED.set(true);
        AMConfig.ARMOR_CHANCE.set(1.0);
        // Only diamond has a weight, so every roll lands on index 4, for the weapon and for all
        // four armor slots.
        Mob diamond = spawn(0, 0, 0, 0, 7, 0);
        assertTrue(diamond.m_21205_().toString().startsWith("epicfight:diamond_"));
        assertEquals("minecraft:diamond_helmet minecraft:diamond_chestplate minecraft:diamond_leggings minecraft:diamond_boots",
                diamond.m_6844_(EquipmentSlot.HEAD) + " " + diamond.m_6844_(EquipmentSlot.CHEST) + " "
                        + diamond.m_6844_(EquipmentSlot.LEGS) + " " + diamond.m_6844_(EquipmentSlot.FEET));
        // With only wood weighted, armor reads index 0 from its own table, which gives leather.
        assertEquals("minecraft:leather_boots", spawn(1, 0, 0, 0, 0, 0).m_6844_(EquipmentSlot.FEET).toString());

        // All-zero weights make rollTier return -1, so even chances of 1.0 give nothing and leave
        // the armed flag unset.
        Mob none = spawn(0, 0, 0, 0, 0, 0);
        assertTrue(none.m_21205_().m_41619_() && none.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertFalse(none.getPersistentData().m_128471_("awakenedmobs_armed"));

        AMConfig.WEAPON_CHANCE.set(0.0);
        AMConfig.ARMOR_ENABLED.set(false);
        // With a weapon chance of 0 and armor turned off, every slot stays empty even though iron
        // is weighted.
        Mob plain = spawn(0, 0, 1, 0, 0, 0);
        assertFalse(plain.getPersistentData().m_128471_("awakenedmobs_armed"));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            assertTrue(plain.m_6844_(slot).m_41619_(), slot.name());
        }
    }

    @Test
    void aRunnerIsFasterAndAMobLoadedAgainIsNotRolledAgain() {
        AMConfig.RUNNER_CHANCE.set(1.0);
        // A skeleton's base speed of 0.25 times 1 + 0.3 from the runner bonus. The zombie posted
        // with loadedFromDisk true skips every roll and keeps its base of 0.23.
        assertEquals(0.25 * 1.3, spawn().m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);
        Mob loaded = new Zombie(scene.level);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(loaded, scene.level, true));
        assertEquals(0.23, loaded.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);
    }

    @Test
    void aBadlyWoundedZombieStopsFightingAndFleesFaster() {
        AMConfig.FLEE_CHANCE.set(1.0);
        Zombie zombie = scene.zombie("epicfight:iron_dagger", false);
        zombie.m_6710_(scene.player);
        // 18 damage leaves 2 of 20 health, low enough to roll flight, which succeeds at a chance
        // of 1.0.
        scene.strike(zombie, true, 18.0F);
        assertNull(zombie.m_5448_());
        // The only goal must be the player-avoid goal at priority 0, and the speed must be 0.23 ×
        // 1.15 from the flee bonus.
        var goal = zombie.f_21345_.goals.entrySet().iterator().next();
        assertTrue(goal.getKey() instanceof AvoidEntityGoal<?> avoid && avoid.avoidClass == Player.class && goal.getValue() == 0);
        assertEquals(0.23 * 1.15, zombie.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);
    }

    @Test
    void fleeIsRolledOnceAtOrBelowTheThresholdAndNeverForAKilledMob() {
        AMConfig.FLEE_HEALTH_FRACTION.set(0.5);
        AMConfig.FLEE_CHANCE.set(1.0);
        Zombie zombie = scene.zombie("epicfight:iron_dagger", false);
        scene.strike(zombie, true, 9.0F);
        AMConfig.FLEE_CHANCE.set(0.0);
        scene.strike(zombie, true, 1.0F);
        AMConfig.FLEE_CHANCE.set(1.0);
        scene.strike(zombie, true, 1.0F);
        Zombie killed = scene.zombie("epicfight:iron_dagger", false);
        // 30 damage kills the second zombie, and a killing hit never rolls, so neither zombie gets
        // a goal.
        scene.strike(killed, true, 30.0F);
        assertTrue(zombie.f_21345_.goals.isEmpty() && killed.f_21345_.goals.isEmpty());
    }
}
