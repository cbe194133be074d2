// Stand-in for the game's ParticleTypes (intermediary names): happy villager, heart.
package net.minecraft;

public class class_2398 {
    public static final String field_11211 = "happy_villager";
    public static final String field_11201 = "heart";
}
