package th.valvitra.letyourfriendeating;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

public class FriendFeeder {
    /**
     * Feeds the targetPlayer with the food item in the feeder's hand.
     * Returns SUCCESS if fed, PASS otherwise.
     */
    public static class_1269 tryFeedPlayer(class_1657 feeder, class_1657 target, class_1268 hand) {
        if (!LetYourFriendEatingMod.getConfig().feedFriendEnabled) {
            return class_1269.field_5811;
        }
        if (feeder == target) {
            // Cannot feed yourself
            return class_1269.field_5811;
        }
        class_1799 stack = feeder.method_5998(hand);
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }

        class_4174 food = stack.method_57824(class_9334.field_50075);

        // Accept if either nutrition > 0 (normal) OR saturation > 0 (saturation-only or special cases).
        if (food == null || (food.comp_2491() <= 0 && food.comp_2492() <= 0.0F)) {
            return class_1269.field_5811;
        }

        if (!target.method_7332(food.comp_2493())) {
            return class_1269.field_5811;
        }
        if (target.method_29504()) {
            return class_1269.field_5811;
        }

        // Apply food to target
        target.method_7344().method_7585(food.comp_2491(), food.comp_2492());

        // Play sound at target (server side)
        target.method_5783(class_3417.field_19149, 1.0F, 1.0F);

        // Spawn particles at the target on the server world
        if (target.method_37908() instanceof class_3218 serverWorld) {
            double px = target.method_23317();
            // place particle spawn slightly above target's position to approximate head location
            double py = target.method_23318() + 1.0;
            double pz = target.method_23321();
            serverWorld.method_14199(class_2398.field_11211, px, py, pz, 5, 0.5, 0.5, 0.5, 0.0);
        }

        // Apply status effects to target (server side only)
        var random = target.method_37908() instanceof class_3218 serverWorld ? serverWorld.method_8409() : null;
        for (class_4174.class_9423 effectEntry : food.comp_2495()) {
            if (effectEntry != null && effectEntry.comp_2496() != null && random != null && random.method_43057() < effectEntry.comp_2497()) {
                target.method_6092(new class_1293(effectEntry.comp_2496()));
            }
        }

        // Consume the item if not creative
        if (!feeder.method_7337()) {
            stack.method_7934(1);
        }

        // register feed count (server-side)
        if (target.method_37908() instanceof class_3218 serverWorld) {
            LetYourFriendEatingMod.registerFeedAction(serverWorld, target.method_5667());
        }

        return class_1269.field_5812;
    }
}
