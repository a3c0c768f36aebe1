/*
 * Maps a string key to one of fourteen fixed ARGB colours.
 */
package ua.ex.exmail.util;

/**
 * Picks a tile colour for a letter, so the same letter always gets the same colour.
 */
public class AvatarColors {
    public static final AvatarColors instance = new AvatarColors();

    private static final int[] COLORS = {
            0xffdb4437, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5, 0xff4285f4,
            0xff039be5, 0xff0097a7, 0xff009688, 0xff0f9d58, 0xff689f38, 0xffef6c00,
            0xffff5722, 0xff757575
    };

    public int colorFor(String key) {
        // After upper-casing, "a" and "A" give the same colour: "A".hashCode() is 65, and 65 % 14
        // = 9 picks the tenth entry. A null key throws NullPointerException.
        return COLORS[Math.abs(key.toUpperCase().hashCode()) % COLORS.length];
    }
}
