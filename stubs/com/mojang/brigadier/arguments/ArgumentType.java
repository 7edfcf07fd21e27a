// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): reads one word of a command as a value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
