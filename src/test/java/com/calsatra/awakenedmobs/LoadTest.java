/*
 * Checks the config file's round trip. Loading writes awakenedmobs-common.toml into a temporary
 * folder with its four sections and the commented defaults. Constructing the mod again reads the
 * edited file: the weaponChance edit to 0.8 is taken, while guardDurationTicks = 0 is set back to
 * 60, both in memory and in the file.
 */
package com.calsatra.awakenedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import example.ExampleHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {
    @TempDir
    Path config;

    @Test
    void writesTheConfigFileAndReadsItsEditsOnTheNextStart() throws Exception {
        ExampleHost.load(config);
        Path file = config.resolve("awakenedmobs-common.toml");
        String toml = Files.readString(file);
        for (String section : new String[] {"[general]", "[defense]", "[flee]", "[tier_weights]"}) {
            assertTrue(toml.contains(section), section);
        }
        assertTrue(toml.contains("#Chance that a zombie or skeleton spawns holding an Epic Fight melee weapon (1.0 = always).\n"
                + "\t#Range: 0.0 ~ 1.0\n\tweaponChance = 0.5\n"), toml);
        assertTrue(toml.contains("fleeSpeedBonus = 0.15") && toml.contains("netherite = 4"), toml);

        Files.writeString(file, toml.replace("weaponChance = 0.5", "weaponChance = 0.8")
                .replace("guardDurationTicks = 60", "guardDurationTicks = 0"));
        // Constructing the mod registers the config again, which reads the edited file.
        new AwakenedMobs();

        assertEquals(0.8, AMConfig.WEAPON_CHANCE.get());
        assertEquals(60, AMConfig.GUARD_DURATION_TICKS.get());
        assertTrue(Files.readString(file).contains("guardDurationTicks = 60"));
    }
}
