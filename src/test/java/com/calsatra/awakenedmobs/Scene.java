package com.calsatra.awakenedmobs;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A level with a player, and the config file's settings with every spawn roll and defense chance at 0. */
final class Scene {
    final Level level = new Level(false);
    final Player player = new Player(level);

    Scene() {
        new AwakenedMobs();
        for (var chance : List.of(AMConfig.WEAPON_CHANCE, AMConfig.RUNNER_CHANCE, AMConfig.PARRY_CHANCE,
                AMConfig.DODGE_CHANCE, AMConfig.GUARD_CHANCE)) {
            chance.set(0.0);
        }
        AMConfig.ARMOR_ENABLED.set(false);
        level.m_7967_(player);
    }

    /** A zombie at the origin, facing +Z, holding the named item. */
    Zombie zombie(String item, boolean armed) {
        Zombie zombie = new Zombie(level);
        level.m_7967_(zombie);
        zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item))));
        zombie.getPersistentData().m_128379_("awakenedmobs_armed", armed);
        return zombie;
    }

    /** The player strikes from the mob's front or side; 25 ticks pass. Returns whether it was hurt. */
    boolean strike(Mob mob, boolean front, float damage) {
        player.m_6034_(front ? 0 : 2, 0, front ? 2 : 0);
        boolean hurt = mob.m_6469_(new DamageSource(player), damage);
        wait(25);
        return hurt;
    }

    void wait(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
