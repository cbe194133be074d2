// Stand-in for the game's EntityArgumentType (intermediary names): a player online, by name.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 {
    public static ArgumentType<String> method_9305() {
        return word -> word;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String wanted = context.getArgument(name, String.class);
        for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
            // Only an exact, case-sensitive name matches here; the game also accepts selectors.
            if (player.method_5820().equals(wanted)) return player;
        }
        throw new CommandSyntaxException("No player was found");
    }
}
