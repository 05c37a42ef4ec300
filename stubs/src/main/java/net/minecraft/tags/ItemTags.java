// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    /**
     * Unlike Forge's create, the key carries only the id and no item registry.
     */
    public static TagKey<Item> create(ResourceLocation id) {
        return new TagKey<>(id);
    }
}
