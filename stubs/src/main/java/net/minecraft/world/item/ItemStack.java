// Stand-in for Minecraft's ItemStack. Item tags are read, as the game reads data packs, from every
// data/<namespace>/tags/items/<path>.json on the classpath, merged.
package net.minecraft.world.item;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private static final Map<TagKey<Item>, Set<String>> TAGS = new HashMap<>();
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() {
        // In the game, air or a count below one is also empty, but this stub keeps no count.
        return item == null;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_204117_(TagKey<Item> tag) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        return key != null && TAGS.computeIfAbsent(tag, ItemStack::readTag).contains(key.toString());
    }

    public Map<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41619_() ? Map.of() : item.m_7167_(slot);
    }

    @Override
    public String toString() {
        return m_41619_() ? "nothing" : item.toString();
    }

    private static Set<String> readTag(TagKey<Item> tag) {
        ResourceLocation id = tag.f_203868_();
        Set<String> items = new HashSet<>();
        try {
            for (URL url : Collections.list(ItemStack.class.getClassLoader()
                    .getResources("data/" + id.m_135827_() + "/tags/items/" + id.m_135815_() + ".json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        // Unlike the game, each entry is read as a plain string: a #tag reference
                        // stays text and is not expanded, an object entry makes getAsString throw,
                        // and replace is ignored.
                        items.add(value.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return items;
    }
}
