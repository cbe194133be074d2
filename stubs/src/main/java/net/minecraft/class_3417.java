// Stand-in for the game's SoundEvents (intermediary names): the player's burp.
package net.minecraft;

public class class_3417 {
    public static final String field_19149 = "entity.player.burp";
}
