// Stand-in for brigadier's ArgumentType: reads one word of a command.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
