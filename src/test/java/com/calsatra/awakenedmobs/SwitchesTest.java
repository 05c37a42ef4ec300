/*
 * Checks the ways defense is switched off. With combatevolution listed as a loaded mod, a sure
 * parry is skipped while deferToCombatEvolution is on and works once it is off; defenseEnabled
 * false also lets hits land. A patch whose getEntityState throws NoSuchMethodError lets the hit
 * land, and defense then stays off for fresh zombies too. stderr is captured to check that each
 * notice is logged exactly once.
 */
package com.calsatra.awakenedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import example.ExampleHost;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;

class SwitchesTest {
    @TempDir
    Path config;

    @Test
    void defenseTurnsOffBySettingForCombatEvolutionAndAfterAnEpicFightError() throws Exception {
        ExampleHost.load(config, "combatevolution");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is replaced for the rest of the run so that the counts at the end can read
        // the log.
        System.setErr(new PrintStream(log, true));
        Scene scene = new Scene();
        BooleanSupplier hitLands = () -> scene.strike(scene.zombie("epicfight:iron_longsword", true), true, 1.0F);
        AMConfig.PARRY_CHANCE.set(1.0);
        AMConfig.DEFENSE_ENABLED.set(false);
        assertTrue(hitLands.getAsBoolean());
        AMConfig.DEFENSE_ENABLED.set(true);
        // Both hits land while deferring, and the Combat Evolution notice is still expected only
        // once.
        assertTrue(hitLands.getAsBoolean() && hitLands.getAsBoolean());
        AMConfig.DEFER_TO_COMBAT_EVOLUTION.set(false);
        assertFalse(hitLands.getAsBoolean());

        Zombie broken = scene.zombie("epicfight:iron_longsword", true);
        EpicFightCapabilities.PATCHES.put(broken, new MobPatch() {
            @Override
            public EntityState getEntityState() {
                throw new NoSuchMethodError("getEntityState");
            }
        });
        assertTrue(scene.strike(broken, true, 1.0F));
        assertTrue(hitLands.getAsBoolean());
        assertEquals(1, log.toString().split("Combat Evolution detected").length - 1, log.toString());
        assertEquals(1, log.toString().split("disabling mob guard/parry/dodge").length - 1);
    }
}
