// Stand-in for the game's FoodData: food level (0 to 20), saturation (up to the food level).
package net.minecraft.world.food;

public class FoodData {
    public int foodLevel = 20;
    public float saturation = 5;

    public int getFoodLevel() {
        return foodLevel;
    }

    public int m_38702_() {
        return getFoodLevel();
    }

    public void eat(int nutrition, float saturation) {
        foodLevel = Math.min(foodLevel + nutrition, 20);
        this.saturation = Math.min(this.saturation + saturation, foodLevel);
    }

    public void m_38707_(int nutrition, float saturation) {
        eat(nutrition, saturation);
    }
}
