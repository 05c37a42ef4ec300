// Stand-in for Forge's ModList: the ids of the mods the host loaded.
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.Set;

public final class ModList {
    private static ModList instance;
    private final Set<String> ids;

    private ModList(Collection<String> ids) {
        this.ids = Set.copyOf(ids);
    }

    public static ModList of(Collection<String> ids) {
        instance = new ModList(ids);
        return instance;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }
}
