// Stand-in for Forge's PlayerInteractEvent: NeoForge's stand-in under Forge's name, with the player and the level.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class PlayerInteractEvent {
    /**
     * Unlike Forge's class, this one is a subclass of NeoForge's EntityInteract.
     */
    public static class EntityInteract extends net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.EntityInteract {
        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand, target);
        }

        @Override
        public Player getEntity() {
            return (Player) super.getEntity();
        }

        public Level getLevel() {
            return getEntity().level();
        }
    }
}
