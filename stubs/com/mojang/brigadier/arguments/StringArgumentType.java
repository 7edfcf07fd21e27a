// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): a word or a "quoted string".
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        // Any unquoted word passes here; brigadier allows only letters, digits and _-.+ unquoted.
        if (!word.startsWith("\"")) {
            return word;
        }
        if (word.length() < 2 || !word.endsWith("\"")) {
            throw new CommandSyntaxException("Unclosed quoted string: " + word);
        }
        return word.substring(1, word.length() - 1);
    }
}
