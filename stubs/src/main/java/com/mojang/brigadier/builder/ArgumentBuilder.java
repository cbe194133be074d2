// Stand-in for brigadier's ArgumentBuilder; here the builder is also the node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    protected ArgumentBuilder(String name) {
        this.name = name;
    }

    protected abstract T getThis();

    /** The value this node reads from the word, or null when the word is not for it. */
    protected abstract Object parse(String word) throws CommandSyntaxException;

    /** Adds a child; a child of the same name is merged into the one already there. */
    public T then(ArgumentBuilder<S, ?> child) {
        for (ArgumentBuilder<S, ?> existing : children) {
            if (existing.name.equals(child.name)) {
                if (child.command != null) existing.command = child.command;
                child.children.forEach(existing::then);
                return getThis();
            }
        }
        children.add(child);
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** Runs the words from index on, below this node. */
    public int run(String[] words, int index, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (index == words.length) {
            if (command == null) throw new CommandSyntaxException("Incomplete command");
            return command.run(new CommandContext<>(source, arguments));
        }
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.requirement.test(source)) continue;
            Object value = child.parse(words[index]);
            if (value != null) {
                arguments.put(child.name, value);
                return child.run(words, index + 1, source, arguments);
            }
        }
        throw new CommandSyntaxException("Unknown command at '" + words[index] + "'");
    }
}
