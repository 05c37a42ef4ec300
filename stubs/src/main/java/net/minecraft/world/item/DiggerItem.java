// Stand-in for Minecraft's DiggerItem (pickaxes, shovels, hoes, axes).
package net.minecraft.world.item;

public class DiggerItem extends Item {
    public DiggerItem(double attackDamage) {
        super(attackDamage);
    }
}
