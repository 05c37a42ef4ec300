// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {

    /** Wraps an angle into [-180, 180). */
    public static double m_14175_(double degrees) {
        double wrapped = degrees % 360.0;
        if (wrapped >= 180.0) {
            wrapped -= 360.0;
        }
        return wrapped < -180.0 ? wrapped + 360.0 : wrapped;
    }
}
