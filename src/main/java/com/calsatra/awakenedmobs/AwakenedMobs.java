package com.calsatra.awakenedmobs;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point, constructed by Forge. Registers the settings as the COMMON config, which
 * Forge keeps in {@code config/awakenedmobs-common.toml}; the event handlers register themselves
 * through {@code @Mod.EventBusSubscriber}.
 */
@Mod("awakenedmobs")
public final class AwakenedMobs {

    public static final Logger LOGGER = LoggerFactory.getLogger(AwakenedMobs.class);

    public AwakenedMobs() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, AMConfig.SPEC);
    }
}
