// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): what its integer and double argument
// types share, a number read from the word and refused outside its bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

abstract class RangedArgumentType<N extends Comparable<N>> implements ArgumentType<N> {
    private final String kind;
    private final N minimum;
    private final N maximum;

    RangedArgumentType(String kind, N minimum, N maximum) {
        this.kind = kind;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    abstract N read(String word);

    @Override
    public N parse(String word) throws CommandSyntaxException {
        N value;
        try {
            value = read(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid " + kind.toLowerCase() + " '" + word + "'");
        }
        if (value.compareTo(minimum) < 0) {
            throw new CommandSyntaxException(kind + " must not be less than " + minimum + ", found " + value);
        }
        if (value.compareTo(maximum) > 0) {
            throw new CommandSyntaxException(kind + " must not be more than " + maximum + ", found " + value);
        }
        return value;
    }
}
