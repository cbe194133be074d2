// Stand-in for the game's Player: a named living entity with food, two hands and a creative flag; its UUID
// comes from its name, as on a server in offline mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.UUID;

public class Player extends LivingEntity {
    public final String name;
    public final FoodData foodData = new FoodData();
    public boolean creative;
    public ItemStack mainHand = ItemStack.EMPTY;
    public ItemStack offHand = ItemStack.EMPTY;

    public Player(Level level, String name, double x) {
        super(level, x);
        this.name = name;
    }

    @Override
    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public FoodData m_36324_() {
        return getFoodData();
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemInHand(hand);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean m_7500_() {
        return isCreative();
    }
}
