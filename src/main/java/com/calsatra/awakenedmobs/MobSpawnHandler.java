/*
 * Equips zombies and skeletons the first time they join a level and may send a badly hurt one into
 * flight. onEntityJoin takes its draws in a fixed order from the mob's own random source: the
 * weapon chance, tier and kind, then a chance and tier for each armor slot, then the runner
 * chance. rollTier turns the six tier_weights into one index that both tier tables share.
 * onLivingDamage keeps a persistent-data flag so that flight is rolled at most once, and both
 * paths raise speed through speedUp, each with its own fixed modifier UUID.
 */
package com.calsatra.awakenedmobs;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Arms, armors and speeds up zombies and skeletons as they spawn on the server, and lets a badly
 * wounded one panic and flee from players.
 */
@Mod.EventBusSubscriber(modid = "awakenedmobs")
public final class MobSpawnHandler {

    /** Tiers in the order of tier_weights. */
    private static final String[] WEAPON_TIERS = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
    /**
     * Same order as WEAPON_TIERS, so one rollTier index picks the matching tier in either table.
     */
    private static final String[] ARMOR_TIERS = {"leather", "chainmail", "iron", "golden", "diamond", "netherite"};
    /** Epic Fight weapon kinds that CombatDefenseHandler tells apart. */
    private static final String[] WEAPON_KINDS = {"greatsword", "spear", "longsword", "tachi", "dagger"};
    /**
     * ARMOR_SLOTS and ARMOR_PIECES are parallel: index 0 pairs HEAD with helmet, and index 3 pairs
     * FEET with boots.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final String[] ARMOR_PIECES = {"helmet", "chestplate", "leggings", "boots"};

    /**
     * Separate fixed ids keep the runner and flee modifiers apart, so a runner that flees gets
     * both: a base of 0.25 with bonuses of 0.3 and 0.15 gives 0.25 × 1.3 × 1.15.
     */
    private static final UUID RUNNER_SPEED_ID = UUID.fromString("5f0c1a9e-3b57-4c2a-9d3e-7a1b2c4d6e01");
    private static final UUID FLEE_SPEED_ID = UUID.fromString("5f0c1a9e-3b57-4c2a-9d3e-7a1b2c4d6e02");
    /**
     * Persistent-data key that is set as soon as the flee roll is made, whether it succeeds or
     * not.
     */
    private static final String FLEE_ROLLED = "awakenedmobs_flee_rolled";

    /** Rolls a new mob once: a mob loaded again from disk keeps what it had. */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // A mob loaded from disk, a level whose m_5776_ is true, and any other entity type are all
        // left untouched; MobSpawnHandlerTest shows a reloaded zombie keeping its base speed.
        if (event.loadedFromDisk() || event.getLevel().m_5776_() || !isZombieOrSkeleton(event.getEntity())) {
            return;
        }
        Mob mob = (Mob) event.getEntity();
        RandomSource rng = mob.m_217043_();
        // Each draw is compared as value < chance, so 1.0 always passes and 0.0 never does.
        if (rng.m_188500_() < AMConfig.WEAPON_CHANCE.get()) {
            int tier = rollTier(rng);
            if (tier >= 0) {
                String kind = WEAPON_KINDS[rng.m_188503_(WEAPON_KINDS.length)];
                mob.m_8061_(EquipmentSlot.MAINHAND, item("epicfight:" + WEAPON_TIERS[tier] + "_" + kind));
                // Set only when a weapon was actually given, so with all weights at zero the mob
                // stays unmarked; DefenseTest shows that a mob without this flag does not defend.
                mob.getPersistentData().m_128379_("awakenedmobs_armed", true);
            }
        }
        if (AMConfig.ARMOR_ENABLED.get()) {
            for (int slot = 0; slot < ARMOR_SLOTS.length; slot++) {
                // Each slot draws its own chance and tier, so one mob can wear, say, an iron
                // helmet with leather boots.
                int tier = rng.m_188500_() < AMConfig.ARMOR_CHANCE.get() ? rollTier(rng) : -1;
                if (tier >= 0) {
                    mob.m_8061_(ARMOR_SLOTS[slot], item("minecraft:" + ARMOR_TIERS[tier] + "_" + ARMOR_PIECES[slot]));
                }
            }
        }
        // The runner roll is independent of the weapon and armor rolls.
        if (rng.m_188500_() < AMConfig.RUNNER_CHANCE.get()) {
            speedUp(mob, RUNNER_SPEED_ID, "Awakened Mobs runner", AMConfig.RUNNER_SPEED_BONUS.get());
        }
    }

    /** Rolls fleeChance once for a zombie or skeleton left at or below fleeHealthFraction by a player's hit. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(LivingDamageEvent event) {
        // Only a PathfinderMob can take an AvoidEntityGoal, and only a hit whose source entity is
        // a Player can start flight.
        if (!(event.getEntity() instanceof PathfinderMob mob) || !isZombieOrSkeleton(mob)
                || !(event.getSource().m_7640_() instanceof Player)) {
            return;
        }
        // Health after this hit; with LOWEST priority the amount is read after the other handlers
        // have had their say.
        float healthLeft = mob.m_21223_() - event.getAmount();
        // Example: a max health of 20 and a fraction of 0.5 give a threshold of 10. A hit that
        // leaves 11 does nothing, one that leaves 10 rolls, and a killing hit that leaves 0 or
        // less never rolls.
        if (healthLeft <= 0.0F || healthLeft > mob.m_21233_() * AMConfig.FLEE_HEALTH_FRACTION.get()
                || mob.getPersistentData().m_128471_(FLEE_ROLLED)) {
            return;
        }
        // Marked before the draw, so a failed roll still uses up the mob's one chance.
        mob.getPersistentData().m_128379_(FLEE_ROLLED, true);
        if (mob.m_217043_().m_188500_() < AMConfig.FLEE_CHANCE.get()) {
            // Clears the target (MobSpawnHandlerTest then finds m_5448_ null) and empties f_21346_
            // with a predicate that matches every goal. It then adds a priority-0 goal that keeps
            // the mob 16 blocks from players, at speed factors 1.0 and 1.2.
            mob.m_6710_(null);
            mob.f_21346_.m_262460_(goal -> true);
            mob.f_21345_.m_25352_(0, new AvoidEntityGoal<>(mob, Player.class, 16.0F, 1.0D, 1.2D));
            speedUp(mob, FLEE_SPEED_ID, "Awakened Mobs flee", AMConfig.FLEE_SPEED_BONUS.get());
        }
    }

    private static boolean isZombieOrSkeleton(Entity entity) {
        return entity instanceof Zombie || entity instanceof AbstractSkeleton;
    }

    /** Draws a tier index by the tier_weights, or -1 when they sum to zero. */
    private static int rollTier(RandomSource rng) {
        // The weights are read fresh on every call, so a config change applies from the next
        // spawn.
        int[] weights = {AMConfig.WEIGHT_WOOD.get(), AMConfig.WEIGHT_STONE.get(), AMConfig.WEIGHT_IRON.get(),
                AMConfig.WEIGHT_GOLD.get(), AMConfig.WEIGHT_DIAMOND.get(), AMConfig.WEIGHT_NETHERITE.get()};
        int total = Arrays.stream(weights).sum();
        if (total <= 0) {
            return -1;
        }
        // Subtracts each weight in turn until roll falls below the current one. roll always stays
        // below the sum still left, so the loop ends inside the array, and a zero weight is never
        // chosen. Example: with weights 3,1,0,0,0,0, a roll of 3 passes wood, drops to 0 and stops
        // at stone.
        int roll = rng.m_188503_(total);
        int tier = 0;
        while (roll >= weights[tier]) {
            roll -= weights[tier++];
        }
        return tier;
    }

    private static ItemStack item(String name) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(name)));
    }

    /** Multiplies the mob's movement speed by 1 + bonus. */
    private static void speedUp(Mob mob, UUID id, String name, double bonus) {
        // MULTIPLY_TOTAL scales the final speed by 1 + bonus: 0.25 with a bonus of 0.3 gives
        // 0.325.
        mob.m_21051_(Attributes.f_22279_).m_22118_(new AttributeModifier(id, name, bonus, AttributeModifier.Operation.MULTIPLY_TOTAL));
    }
}
