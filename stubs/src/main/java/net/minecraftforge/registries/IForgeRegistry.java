// Stand-in for Forge's IForgeRegistry: values by registry name, both ways.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new HashMap<>();

    public void register(String name, V value) {
        values.put(new ResourceLocation(name), value);
    }

    /**
     * An unknown name gives null here, where Forge's item registry gives air.
     */
    public V getValue(ResourceLocation key) {
        return values.get(key);
    }

    public ResourceLocation getKey(V value) {
        return values.keySet().stream().filter(key -> values.get(key) == value).findAny().orElse(null);
    }
}
