// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): a node of the command tree, built in place.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final String name;
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Command<S> command;
    /** Who may use this node; to anyone else it is not there. */
    public Predicate<S> requirement = source -> true;

    ArgumentBuilder(String name) {
        this.name = name;
    }

    abstract T getThis();

    /** Adds the child; where a child of that name is there already, it takes the new one's command and children. */
    public T then(ArgumentBuilder<S, ?> child) {
        for (ArgumentBuilder<S, ?> existing : children) {
            if (existing.name.equals(child.name)) {
                if (child.command != null) {
                    existing.command = child.command;
                }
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
}
