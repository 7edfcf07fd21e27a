// Stand-in for Minecraft 1.20.1's MinecraftServer (Minecraft is not served here) that also does Fabric Loader's part:
// one world and one online player for each name given, the mod found through fabric.mod.json and initialized,
// its commands registered beside the server's own `op <player>`, then one command line at a time from standard input,
// each followed by one server tick (the tasks handed to the server, then END_SERVER_TICK) and a print of the game's state.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Collectors;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_2784;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {
    public final class_3218 world = new class_3218(this);
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_3324 playerManager = new class_3324();
    /** The operators' names: their commands, like the console's, run at permission level 4, all others' at 0. */
    private final Set<String> ops = new HashSet<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_3324 method_3760() {
        return playerManager;
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(args);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            server.runLine(line);
        }
        System.exit(0);
    }

    /** Hands the task to the server thread, which runs it at the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Creates the server with the named players, a few blocks apart, and loads the mod as Fabric Loader does. */
    public static MinecraftServer start(String... playerNames) throws Exception {
        MinecraftServer server = new MinecraftServer();
        for (int i = 0; i < playerNames.length; i++) {
            server.playerManager.method_14571().add(new class_3222(playerNames[i], server.world, 4 * i, 64, 0));
        }
        server.dispatcher.register(class_2170.method_9247("op").requires(source -> source.method_9259(3))
            .then(class_2170.method_9244("target", class_2186.method_9305()).executes(context -> {
                class_3222 player = class_2186.method_9315(context, "target");
                server.ops.add(player.method_5820());
                context.getSource().method_9226(() -> class_2561.method_43470("Made " + player.method_5820() + " a server operator"), true);
                return 1;
            })));
        try (Reader metadata = new InputStreamReader(
                MinecraftServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entrypoint : JsonParser.parseReader(metadata).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, new class_7157() { }, class_2170.class_5364.field_25420);
        return server;
    }

    /** The source of a command run by the named player, or by the console; null when no such player is online. */
    public class_2168 source(String name) {
        if (name.equals("console")) {
            return new class_2168(this, world, null, 4);
        }
        for (class_3222 player : playerManager.method_14571()) {
            if (player.method_5820().equals(name)) {
                return new class_2168(this, world, player, ops.contains(name) ? 4 : 0);
            }
        }
        return null;
    }

    /** `<player> <command>` or `console <command>`; a line that ends in a Tab prints the command's completions. */
    public void runLine(String line) {
        String[] words = line.split(" ", 2);
        String command = words.length < 2 ? "" : words[1].startsWith("/") ? words[1].substring(1) : words[1];
        class_2168 source = source(words[0]);
        if (line.isBlank()) {
            // runs nothing
        } else if (source == null) {
            System.out.println("No player named " + words[0] + " is online");
        } else if (command.endsWith("\t")) {
            System.out.println("completions: " + dispatcher.getCompletionSuggestions(
                dispatcher.parse(command.substring(0, command.length() - 1), source)).join().getList().stream()
                .map(Suggestion::getText).collect(Collectors.joining(" ")));
        } else {
            try {
                dispatcher.execute(command, source);
            } catch (CommandSyntaxException e) {
                source.method_9213(class_2561.method_43470(e.getMessage()));
            } catch (Exception e) {
                source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
            }
        }
        tick();
        printState();
    }

    public void tick() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    private void printState() {
        for (class_3222 player : playerManager.method_14571()) {
            System.out.printf("%s at %.1f %.1f %.1f, effects %s%n", player.method_5820(), player.x, player.y, player.z,
                player.effects.values());
            class_1661 inventory = player.method_31548();
            for (int slot = 0; slot < inventory.method_5439(); slot++) {
                if (inventory.method_5438(slot).method_7947() > 0) {
                    System.out.println("  " + slot + ": " + inventory.method_5438(slot));
                }
            }
        }
        System.out.println("blocks: " + world.blocks.values().stream()
            .collect(Collectors.groupingBy(String::valueOf, TreeMap::new, Collectors.counting())));
        class_266 sidebar = world.method_14170().slots[1];
        if (sidebar != null) {
            System.out.println("sidebar " + sidebar.displayName.getString() + ": " + sidebar.scores);
        }
        class_2784 border = world.method_8621();
        System.out.printf("world border: centre %.1f %.1f, size %.1f, damage %.1f per block, warning %d s and %d blocks%n",
            border.centerX, border.centerZ, border.size, border.damagePerBlock, border.warningTime, border.warningBlocks);
        System.out.println("doMobGriefing: " + world.method_8450().method_20746(class_1928.field_19388).value);
    }
}
