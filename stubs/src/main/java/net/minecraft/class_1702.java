// Stand-in for the game's HungerManager (intermediary names): food level 0-20 and saturation up to it.
package net.minecraft;

public class class_1702 {
    public int foodLevel = 20;
    public float saturation = 5.0F;

    public void method_7585(int nutrition, float saturation) {
        foodLevel = Math.min(20, foodLevel + nutrition);
        this.saturation = Math.min(foodLevel, this.saturation + saturation);
    }

    public int method_7586() {
        return foodLevel;
    }
}
