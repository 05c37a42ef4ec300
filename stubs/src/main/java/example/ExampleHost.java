// Example host, playing Forge's part on the stand-ins: loads the mod, spawns zombies and skeletons
// and has a player strike each from the front and the side, printing their gear and speed and what
// each hit did. Arguments: ids of further loaded mods, such as combatevolution.
package example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.calsatra.awakenedmobs.AwakenedMobs;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.damagesource.StunType;

public final class ExampleHost {
    /** The player's swings at each mob: F from the front, S from the side. */
    private static final String SWINGS = "FFFFSFSFFF";
    private static final float DAMAGE = 3.0F;

    /** Loads the mod as Forge does: the mod list, the mod's construction, then its event subscribers. */
    public static void load(Path configDir, String... extraMods) throws Exception {
        List<String> mods = new ArrayList<>(List.of(extraMods));
        mods.addAll(List.of("minecraft", "forge", "epicfight", "awakenedmobs"));
        ModList.of(mods);
        ModLoadingContext.get().activeModId = AwakenedMobs.class.getAnnotation(Mod.class).value();
        ModLoadingContext.get().configDir = configDir;
        new AwakenedMobs();
        String pkg = AwakenedMobs.class.getPackageName();
        Path classes = Path.of(AwakenedMobs.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Unlike Forge, which finds @Mod.EventBusSubscriber classes anywhere in the mod, this stub
        // scans only the class files directly in the mod's package folder. It puts each one on
        // MinecraftForge.EVENT_BUS whatever the annotation's bus or dist settings say.
        try (Stream<Path> files = Files.list(classes.resolve(pkg.replace('.', '/')))) {
            for (Path file : files.toList()) {
                Class<?> type = Class.forName(pkg + "." + file.getFileName().toString().replace(".class", ""));
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        load(Path.of("config"), args);
        System.out.println("Loaded mods: minecraft, forge, epicfight, awakenedmobs " + List.of(args));
        Level level = new Level(false);
        Player player = new Player(level);
        level.m_7967_(player);
        List<StunType> stuns = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class).stuns;
        for (int i = 0; i < 4; i++) {
            Mob mob = i % 2 == 0 ? new Zombie(level) : new Skeleton(level);
            mob.m_6034_(10 * i, 0, 0);
            mob.m_6710_(player);
            level.m_7967_(mob);
            System.out.printf("%n%s %d: weapon %s, armor %s, speed %.3f%n", mob.getClass().getSimpleName(), i + 1, mob.m_21205_(),
                    Stream.of(EquipmentSlot.values()).skip(2).map(mob::m_6844_).toList(), mob.m_21051_(Attributes.f_22279_).m_22135_());
            List<StaticAnimation> played = EpicFightCapabilities.getEntityPatch(mob, MobPatch.class).played;
            for (int swing = 0; swing < SWINGS.length() && mob.m_6084_(); swing++) {
                boolean front = SWINGS.charAt(swing) == 'F';
                player.m_6034_(mob.m_20185_() + (front ? 0 : 2), 0, front ? 2 : 0);
                int sounds = level.sounds.size(), animations = played.size(), stunned = stuns.size();
                float health = mob.m_21223_();
                boolean fleeing = !mob.f_21345_.goals.isEmpty();
                mob.m_6469_(new DamageSource(player), DAMAGE);
                System.out.printf("  hit %d from the %s: animations %s, sounds %s, player stunned %s, damage %.1f, health %.1f%s%n",
                        swing + 1, front ? "front" : "side", played.subList(animations, played.size()),
                        level.sounds.subList(sounds, level.sounds.size()), stuns.subList(stunned, stuns.size()),
                        health - mob.m_21223_(), mob.m_21223_(), !fleeing && !mob.f_21345_.goals.isEmpty()
                                ? String.format(", FLEES at speed %.3f", mob.m_21051_(Attributes.f_22279_).m_22135_()) : "");
                for (int tick = 0; tick < 25; tick++) {
                    level.tick();
                }
            }
        }
    }
}
