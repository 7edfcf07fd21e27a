// Stand-in for Minecraft 1.20.1's EntityArgumentType (Minecraft is not served here): a player's name, or @a for
// every online player, resolved among the online players when the command runs.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<String> {
    private class_2186() {
    }

    public static class_2186 method_9305() {
        return new class_2186();
    }

    public static class_2186 method_9308() {
        return new class_2186();
    }

    @Override
    public String parse(String word) {
        // Only a player's name or @a is understood: the word is kept as typed, with no check,
        // where the game parses selectors such as @p, @s and @e.
        return word;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
            if (player.method_5820().equals(selector)) {
                return player;
            }
        }
        throw new CommandSyntaxException("No player was found");
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        if (!context.getArgument(name, String.class).equals("@a")) {
            return List.of(method_9315(context, name));
        }
        List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return players;
    }
}
