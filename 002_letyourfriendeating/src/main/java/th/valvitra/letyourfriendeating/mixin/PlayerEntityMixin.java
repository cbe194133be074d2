/*
 * Injects at the head of class_1657's interact method. When the entity is also a class_1657 and
 * method_8608 on this object's method_37908() is false, it calls FriendFeeder.tryFeedPlayer and
 * ends interact early with that result.
 */
package th.valvitra.letyourfriendeating.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import th.valvitra.letyourfriendeating.FriendFeeder;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    @Inject(method = "interact", at = @At("HEAD"), cancellable = true)
    private void letYourFriendEatMixin(class_1297 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // The pattern binds target, so the feeding call gets the already-cast entity.
        if (!(entity instanceof class_1657 target)) {
            return;
        }

        // Feeding is only handled on the server side
        if (((class_1657) (Object) this).method_37908().method_8608()) {
            return;
        }

        class_1269 result =
            FriendFeeder.tryFeedPlayer((class_1657) (Object) this, target, hand);

        // Setting a return value on this cancellable callback skips the rest of interact;
        // field_5811 lets the original method run unchanged.
        if (result != class_1269.field_5811) {
            cir.setReturnValue(result);
        }
    }
}
