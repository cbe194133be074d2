// Stand-in for the game's SoundEvents.
package net.minecraft.sounds;

public enum SoundEvents {
    PLAYER_BURP,
    GENERIC_DRINK;

    public static final SoundEvents f_12321_ = PLAYER_BURP;
    public static final SoundEvents f_11911_ = GENERIC_DRINK;
}
