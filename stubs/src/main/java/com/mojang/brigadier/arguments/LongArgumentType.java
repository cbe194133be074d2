// Stand-in for brigadier's LongArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LongArgumentType {
    public static ArgumentType<Long> longArg(long min) {
        return longArg(min, Long.MAX_VALUE);
    }

    /**
     * Gives back a bare lambda that parses one whole space-split word, unlike brigadier, whose
     * LongArgumentType instance reads the number from a StringReader.
     */
    public static ArgumentType<Long> longArg(long min, long max) {
        return word -> {
            long value;
            try {
                value = Long.parseLong(word);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Invalid long '" + word + "'");
            }
            if (value < min) {
                throw new CommandSyntaxException("Long must not be less than " + min + ", found " + value);
            }
            if (value > max) {
                throw new CommandSyntaxException("Long must not be more than " + max + ", found " + value);
            }
            return value;
        };
    }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }
}
