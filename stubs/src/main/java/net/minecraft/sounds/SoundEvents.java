// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_12346_ = new SoundEvent("item.shield.block");
    public static final SoundEvent f_12347_ = new SoundEvent("item.shield.break");
    public static final SoundEvent f_12317_ = new SoundEvent("entity.player.attack.sweep");
}
