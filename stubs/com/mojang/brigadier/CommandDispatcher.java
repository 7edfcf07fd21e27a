// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): the command tree, parsed a word at a time,
// run, and completed.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
    /**
     * Here words split on any whitespace, and a quoted word ends at the next quote; brigadier
     * reads a single space between arguments and allows escapes inside quoted strings.
     */
    private static final Pattern WORD = Pattern.compile("\"[^\"]*\"|\\S+");
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /** Adds the command; a literal that is there already takes the new one's children beside its own. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(input, source);
        if (parse.error != null) {
            throw parse.error;
        }
        if (parse.node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return parse.node.command.run(parse.context);
    }

    public ParseResults<S> parse(String input, S source) {
        ParseResults<S> parse = new ParseResults<>(input, source, root);
        Matcher words = WORD.matcher(input);
        while (words.find()) {
            parse.parent = parse.node;
            parse.start = words.start();
            try {
                parse.node = child(parse.node, words.group(), parse);
            } catch (CommandSyntaxException e) {
                parse.error = e;
                if (words.end() < input.length()) {
                    parse.parent = null;
                }
                return parse;
            }
        }
        if (input.isEmpty() || Character.isWhitespace(input.charAt(input.length() - 1))) {
            parse.parent = parse.node;
            parse.start = input.length();
        }
        return parse;
    }

    /** The child that takes the word, among those the source may use: a literal of that name first, else the first argument that parses it. */
    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String word, ParseResults<S> parse) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : node.children) {
            if (child instanceof LiteralArgumentBuilder && child.name.equals(word) && child.requirement.test(parse.context.getSource())) {
                return child;
            }
        }
        CommandSyntaxException error = new CommandSyntaxException(
            (node == root ? "Unknown command: " : "Incorrect argument for command: ") + word);
        for (ArgumentBuilder<S, ?> child : node.children) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && child.requirement.test(parse.context.getSource())) {
                try {
                    parse.arguments.put(child.name, argument.type.parse(word));
                    return child;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
        }
        throw error;
    }

    @SuppressWarnings("unchecked")
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        SuggestionsBuilder builder = new SuggestionsBuilder(parse.input, parse.start);
        if (parse.parent != null) {
            for (ArgumentBuilder<S, ?> child : parse.parent.children) {
                if (!child.requirement.test(parse.context.getSource())) {
                    continue;
                }
                if (child instanceof RequiredArgumentBuilder && ((RequiredArgumentBuilder<S, ?>) child).suggestions != null) {
                    ((RequiredArgumentBuilder<S, ?>) child).suggestions.getSuggestions(parse.context, builder);
                } else if (child instanceof LiteralArgumentBuilder && child.name.startsWith(builder.getRemaining())) {
                    builder.suggest(child.name);
                }
            }
        }
        return builder.buildFuture();
    }
}
