// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): a whole number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType extends RangedArgumentType<Integer> {
    private IntegerArgumentType(int minimum, int maximum) {
        super("Integer", minimum, maximum);
    }

    public static IntegerArgumentType integer(int min) {
        return integer(min, Integer.MAX_VALUE);
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    Integer read(String word) {
        // Integer.parseInt accepts a leading '+' here; brigadier's reader refuses it.
        return Integer.parseInt(word);
    }
}
