// Stand-in for Minecraft's (server) Level: client flag, game time, the entities added to it, and
// the sounds played, kept so a run can print them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;
    private long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    /** Adds a newly spawned entity, posting Forge's join event first. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false))) {
            return false;
        }
        return entities.add(entity);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    /** One server tick: game time advances and invulnerable time counts down. */
    public void tick() {
        gameTime++;
        for (Entity entity : entities) {
            if (entity.f_19802_ > 0) {
                entity.f_19802_--;
            }
        }
    }
}
