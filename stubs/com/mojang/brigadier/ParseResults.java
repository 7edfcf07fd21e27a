// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): how far a command line was parsed,
// the node it reached, and where the word being typed starts, for running it or completing it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public class ParseResults<S> {
    final String input;
    final Map<String, Object> arguments = new HashMap<>();
    final CommandContext<S> context;
    ArgumentBuilder<S, ?> node;
    /** The node whose children the last word is completed from; null where nothing can be completed. */
    ArgumentBuilder<S, ?> parent;
    int start;
    CommandSyntaxException error;

    ParseResults(String input, S source, ArgumentBuilder<S, ?> root) {
        this.input = input;
        this.context = new CommandContext<>(source, arguments);
        this.node = root;
    }
}
