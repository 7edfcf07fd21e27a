// Stand-in for Minecraft 1.20.1's ServerCommandSource (Minecraft is not served here): the server, the world and
// the player who runs a command, or no player for the console, and its permission level.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3218 world, class_3222 player, int level) {
        this.server = server;
        this.world = world;
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 method_9225() {
        return world;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        send(feedback.get().getString());
    }

    public void method_9213(class_2561 message) {
        send("error: " + message.getString());
    }

    private void send(String line) {
        if (player != null) {
            player.receive(line);
        } else {
            System.out.println("[console] " + line);
        }
    }
}
