// Stand-in for Forge's ForgeRegistries: the item registry, holding the Epic Fight weapons and the
// vanilla armor that the mod looks up, under their real names.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import yesman.epicfight.world.item.DaggerItem;
import yesman.epicfight.world.item.GreatswordItem;
import yesman.epicfight.world.item.LongswordItem;
import yesman.epicfight.world.item.SpearItem;
import yesman.epicfight.world.item.TachiItem;
import yesman.epicfight.world.item.UchigatanaItem;

public final class ForgeRegistries {
    /**
     * Unlike the game's registry, which holds every item, this one holds only the entries below,
     * so any other item has no key.
     */
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();

    static {
        String[] tiers = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        String[] armor = {"leather", "chainmail", "iron", "golden", "diamond", "netherite"};
        double[] bonus = {0, 1, 2, 0, 3, 4};
        for (int t = 0; t < tiers.length; t++) {
            ITEMS.register("epicfight:" + tiers[t] + "_dagger", new DaggerItem(2 + bonus[t]));
            ITEMS.register("epicfight:" + tiers[t] + "_spear", new SpearItem(4 + bonus[t]));
            ITEMS.register("epicfight:" + tiers[t] + "_longsword", new LongswordItem(5 + bonus[t]));
            ITEMS.register("epicfight:" + tiers[t] + "_tachi", new TachiItem(5 + bonus[t]));
            ITEMS.register("epicfight:" + tiers[t] + "_greatsword", new GreatswordItem(7 + bonus[t]));
            for (String piece : new String[] {"helmet", "chestplate", "leggings", "boots"}) {
                ITEMS.register(armor[t] + "_" + piece, new Item(0));
            }
        }
        ITEMS.register("epicfight:uchigatana", new UchigatanaItem(7));
    }
}
