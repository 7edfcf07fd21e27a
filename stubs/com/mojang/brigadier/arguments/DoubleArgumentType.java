// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): a decimal number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class DoubleArgumentType extends RangedArgumentType<Double> {
    private DoubleArgumentType(double minimum, double maximum) {
        super("Double", minimum, maximum);
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    Double read(String word) {
        return Double.parseDouble(word);
    }
}
