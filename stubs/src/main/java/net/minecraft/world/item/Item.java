// Stand-in for Minecraft's Item: its main-hand attack damage, named by the item registry.
package net.minecraft.world.item;

import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private static final UUID BASE_ATTACK_DAMAGE = new UUID(0, 1);
    private final double attackDamage;

    public Item(double attackDamage) {
        this.attackDamage = attackDamage;
    }

    public Map<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Unlike the game, modifiers come as a Map, not a Multimap, and weapons change only attack
        // damage, not attack speed.
        return slot == EquipmentSlot.MAINHAND && attackDamage > 0.0
                ? Map.of(Attributes.f_22281_, new AttributeModifier(BASE_ATTACK_DAMAGE, "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION))
                : Map.of();
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }
}
