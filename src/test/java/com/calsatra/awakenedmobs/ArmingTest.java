package com.calsatra.awakenedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import example.ExampleHost;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArmingTest {
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    @TempDir
    static Path config;
    private final Scene scene = new Scene();

    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load(config);
    }

    private Mob spawn(Mob mob) {
        scene.level.m_7967_(mob);
        return mob;
    }

    private static void weights(int wood, int stone, int iron, int gold, int diamond, int netherite) {
        AMConfig.WEIGHT_WOOD.set(wood);
        AMConfig.WEIGHT_STONE.set(stone);
        AMConfig.WEIGHT_IRON.set(iron);
        AMConfig.WEIGHT_GOLD.set(gold);
        AMConfig.WEIGHT_DIAMOND.set(diamond);
        AMConfig.WEIGHT_NETHERITE.set(netherite);
    }

    @Test
    void aSpawningZombieIsArmedAndThenDefends() {
        AMConfig.WEAPON_CHANCE.set(1.0);
        Mob zombie = spawn(new Zombie(scene.level));

        assertTrue(zombie.m_21205_().toString().matches("epicfight:\\w+_(greatsword|spear|longsword|tachi|dagger)"), zombie.m_21205_().toString());
        assertTrue(zombie.getPersistentData().m_128471_("awakenedmobs_armed"));
        AMConfig.PARRY_CHANCE.set(1.0);
        scene.player.m_6034_(0, 0, 2);
        assertFalse(zombie.m_6469_(new DamageSource(scene.player), 4.0F));
        assertEquals(20.0F, zombie.m_21223_());
    }

    @Test
    void tiersFollowTheWeightsAndChancesGateEachPart() {
        AMConfig.WEAPON_CHANCE.set(1.0);
        AMConfig.ARMOR_ENABLED.set(true);
        AMConfig.ARMOR_CHANCE.set(1.0);
        weights(0, 0, 0, 0, 7, 0);
        Mob skeleton = spawn(new Skeleton(scene.level));
        assertTrue(skeleton.m_21205_().toString().startsWith("epicfight:diamond_"), skeleton.m_21205_().toString());
        String[] pieces = {"helmet", "chestplate", "leggings", "boots"};
        for (int i = 0; i < ARMOR.length; i++) {
            assertEquals("minecraft:diamond_" + pieces[i], skeleton.m_6844_(ARMOR[i]).toString());
        }
        weights(1, 0, 0, 0, 0, 0);
        assertEquals("minecraft:leather_boots", spawn(new Zombie(scene.level)).m_6844_(EquipmentSlot.FEET).toString());

        weights(0, 0, 0, 0, 0, 0);
        Mob bare = spawn(new Zombie(scene.level));
        assertTrue(bare.m_21205_().m_41619_() && bare.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertFalse(bare.getPersistentData().m_128471_("awakenedmobs_armed"));

        weights(0, 0, 1, 0, 0, 0);
        AMConfig.WEAPON_CHANCE.set(0.0);
        AMConfig.ARMOR_ENABLED.set(false);
        Mob plain = spawn(new Zombie(scene.level));
        assertFalse(plain.getPersistentData().m_128471_("awakenedmobs_armed"));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            assertTrue(plain.m_6844_(slot).m_41619_(), slot.name());
        }
    }

    @Test
    void aRunnerIsFasterAndAMobLoadedAgainIsNotRolledAgain() {
        AMConfig.RUNNER_CHANCE.set(1.0);
        AMConfig.WEAPON_CHANCE.set(1.0);
        Mob runner = spawn(new Zombie(scene.level));
        assertEquals(0.23 * 1.3, runner.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);

        Mob loaded = new Zombie(scene.level);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(loaded, scene.level, true));
        assertEquals(0.23, loaded.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);
        assertTrue(loaded.m_21205_().m_41619_());
    }
}
