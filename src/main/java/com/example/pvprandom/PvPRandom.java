/*
 * Registers a tree of server commands that hand out randomized PvP kits and set up arena game
 * modes: duels on a generated platform, a creeper war, a shrinking-border battle and a diamond
 * treasure hunt. A per-tick hook scores the treasure hunt. Each command handler reads its
 * arguments and calls a start method, which places blocks, moves players, hands out kits through
 * giveKit or a kit method, and arms timers on one shared single-thread daemon scheduler. Scheduled
 * tasks pass their world edits to an execute call on the world's method_8503 result, except where
 * noted. Shared state lives in static fields: the three creeper-war futures, plus the hunt's
 * player set, diamond counts and goal, which the tick hook reads and announceWinner clears.
 */
package com.example.pvprandom;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1741;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1893;
import net.minecraft.class_1928;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_2680;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3719;
import net.minecraft.class_4057;
import net.minecraft.class_7923;

/**
 * Holds only static state and static helpers. onInitialize is the entry point the mod loader
 * calls; it wires up the commands and the tick hook, and all game logic runs from those two.
 */
public class PvPRandom implements ModInitializer {
    /**
     * One shared generator drives the kit, arena and opponent rolls. The exceptions are
     * createDuelArena's ice and leaves choices, which use Math.random, and createRandomPotion's
     * shuffle, which uses Collections' own default source.
     */
    private static final Random random = new Random();
    /**
     * Six armor materials, picked uniformly by index in generateArmorPiece,
     * generateEqualRandomItem and the fallback branch of giveCrystalPvPItems. getArmorPiece maps
     * exactly these six, so a material added here also needs a branch there, or it yields
     * field_8037.
     */
    private static final class_1741[] ARMOR_TIERS = {
        class_1740.field_7897,
        class_1740.field_7887,
        class_1740.field_7892,
        class_1740.field_7895,
        class_1740.field_7889,
        class_1740.field_21977
    };
    /**
     * Maps the duel material argument to a block state for createDuelArena. The keys match the
     * suggested material names except ice, lava and leaves, which createDuelArena resolves itself
     * before it consults this map.
     */
    private static final Map<String, class_2680> MATERIALS = new HashMap<>();
    static {
        // Each value is computed once at class load by method_9564, so every duel of the same
        // material reuses the same state object.
        MATERIALS.put("wood", class_2246.field_10161.method_9564());
        MATERIALS.put("wool", class_2246.field_10314.method_9564());
        MATERIALS.put("water", class_2246.field_10382.method_9564());
        MATERIALS.put("cobblestone", class_2246.field_10445.method_9564());
        MATERIALS.put("stone", class_2246.field_10340.method_9564());
        MATERIALS.put("obsidian", class_2246.field_10540.method_9564());
        MATERIALS.put("netherrack", class_2246.field_10515.method_9564());
        MATERIALS.put("soul", class_2246.field_10114.method_9564());
        MATERIALS.put("plant", class_2246.field_28682.method_9564());
        MATERIALS.put("lily", class_2246.field_10588.method_9564());
        MATERIALS.put("slime", class_2246.field_10030.method_9564());
        MATERIALS.put("glass", class_2246.field_10033.method_9564());
        MATERIALS.put("tnt", class_2246.field_10375.method_9564());
        MATERIALS.put("snow", class_2246.field_10491.method_9564());
        MATERIALS.put("magma", class_2246.field_10092.method_9564());
    }

    // Duel / Creeper War timers
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, task -> {
        // Daemon threads keep a pending timer, such as a duel platform removal up to 15 minutes
        // away, from holding the JVM open. The pool has one thread, so scheduled tasks from every
        // game mode run one after another, never in parallel.
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });
    /**
     * The three creeper-war futures are static, so only the most recent creeper war is tracked.
     * cancelTimers reads them to stop a running war before a new one starts.
     */
    private static ScheduledFuture<?> eggTimer;
    private static ScheduledFuture<?> additionalEggTimer;
    private static ScheduledFuture<?> gameEndTimer;

    // --- Грандиозная батла ---
    private static final int GRAND_BATTLE_Y_LEVEL = 200; // Уровень платформы
    /**
     * These bounds set the grandbattle players argument range, so brigadier rejects counts outside
     * 2..8 before the handler runs.
     */
    private static final int GRAND_BATTLE_MIN_PLAYERS = 2; // Минимальное количество игроков
    private static final int GRAND_BATTLE_MAX_PLAYERS = 8; // Максимальное количество игроков

    /**
     * Runs once at mod load. It registers the command tree in the dispatcher callback and
     * subscribes the treasure-hunt scan to the end of every server tick.
     */
    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Registration only happens when one of the two environment flags is set; otherwise
            // the callback adds nothing.
            if (environment.field_25423 || environment.field_25422) {
                // Builds /pvprandom pvp <kit> start|allstart and /pvprandom duel. Brigadier merges
                // this root literal with the three later register calls for the same name, so all
                // the subcommands end up under one pvprandom node.
                dispatcher.register(class_2170.method_9247("pvprandom")
                    .then(class_2170.method_9247("pvp")
                        .then(class_2170.method_9247("random")
                            .then(class_2170.method_9247("start")
                                .executes(context -> {
                                    // start gives the kit only to the source's own player,
                                    // obtained through method_9207. This branch has no method_9259
                                    // check, unlike allstart.
                                    class_3222 player = context.getSource().method_9207();
                                    giveRandomPvPItems(player);
                                    return 1;
                                }))
                            .then(class_2170.method_9247("allstart").requires(source -> source.method_9259(2))
                                .executes(context -> {
                                    // allstart is gated by method_9259(2). It loops over the list
                                    // from method_14571 and gives each entry its own independently
                                    // rolled kit. The command result is the list size, so with
                                    // nobody in the list it reports 0.
                                    List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
                                    for (class_3222 player : players) {
                                        giveRandomPvPItems(player);
                                    }
                                    // The feedback text is built lazily by the supplier. It
                                    // reports the same player count as the return value, with
                                    // false as the second argument.
                                    context.getSource().method_9226(() -> class_2561.method_43470("Given random PvP items to all " + players.size() + " players")
                                            .method_27692(class_124.field_1060), false);
                                    return players.size();
                                })))
                        .then(class_2170.method_9247("crystal")
                            .then(class_2170.method_9247("start")
                                .executes(context -> {
                                    // The other eight kit literals repeat the random branch's
                                    // shape exactly; they differ only in which give method they
                                    // call and the wording of the feedback.
                                    class_3222 player = context.getSource().method_9207();
                                    giveCrystalPvPItems(player);
                                    return 1;
                                }))
                            .then(class_2170.method_9247("allstart").requires(source -> source.method_9259(2))
                                .executes(context -> {
                                    List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
                                    for (class_3222 player : players) {
                                        giveCrystalPvPItems(player);
                                    }
                                    context.getSource().method_9226(() -> class_2561.method_43470("Given PvP items (Crystal) to all " + players.size() + " players")
                                            .method_27692(class_124.field_1060), false);
                                    return players.size();
                                })))
                        .then(class_2170.method_9247("classic")
                            .then(class_2170.method_9247("start")
                                .executes(context -> {
                                    class_3222 player = context.getSource().method_9207();
                                    giveClassicPvPItems(player);
                                    return 1;
                                }))
                            .then(class_2170.method_9247("allstart").requires(source -> source.method_9259(2))
                                .executes(context -> {
                                    List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
                                    for (class_3222 player : players) {
                                        giveClassicPvPItems(player);
                                    }
                                    context.getSource().method_9226(() -> class_2561.method_43470("Given PvP items (Classic) to all " + players.size() + " players")
                                            .method_27692(class_124.field_1060), false);
                                    return players.size();
                                })))
                        .then(class_2170.method_9247("aquatic")
                            .then(class_2170.method_9247("start")
                                .executes(context -> {
                                    class_3222 player = context.getSource().method_9207();
                                    giveAquaticPvPItems(player);
                                    return 1;
                                }))
                            .then(class_2170.method_9247("allstart").requires(source -> source.method_9259(2))
                                .executes(context -> {
                                    List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
                                    for (class_3222 player : players) {
                                        giveAquaticPvPItems(player);
                                    }
                                    context.getSource().method_9226(() -> class_2561.method_43470("Given PvP items (Aquatic) to all " + players.size() + " players")
                                            .method_27692(class_124.field_1060), false);
                                    return players.size();
                                })))
                        .then(class_2170.method_9247("ninja")
                            .then(class_2170.method_9247("start")
                                .executes(context -> {
                                    class_3222 player = context.getSource().method_9207();
                                    giveNinjaPvPItems(player);
                                    return 1;
                                }))
                            .then(class_2170.method_9247("allstart").requires(source -> source.method_9259(2))
                                .executes(context -> {
                                    List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
                                    for (class_3222 player : players) {
                                        giveNinjaPvPItems(player);
                                    }
                                    context.getSource().method_9226(() -> class_2561.method_43470("Given PvP items (Ninja) to all " + players.size() + " players")
                                            .method_27692(class_124.field_1060), false);
                                    return players.size();
                                })))
                        .then(class_2170.method_9247("bomber")
                            .then(class_2170.method_9247("start")
                                .executes(context -> {
                                    class_3222 player = context.getSource().method_9207();
                                    giveBomberPvPItems(player);
                                    return 1;
                                }))
                            .then(class_2170.method_9247("allstart").requires(source -> source.method_9259(2))
                                .executes(context -> {
                                    List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
                                    for (class_3222 player : players) {
                                        giveBomberPvPItems(player);
                                    }
                                    context.getSource().method_9226(() -> class_2561.method_43470("Given PvP items (Bomber) to all " + players.size() + " players")
                                            .method_27692(class_124.field_1060), false);
                                    return players.size();
                                })))
                        .then(class_2170.method_9247("alchemist")
                            .then(class_2170.method_9247("start")
                                .executes(context -> {
                                    class_3222 player = context.getSource().method_9207();
                                    giveAlchemistPvPItems(player);
                                    return 1;
                                }))
                            .then(class_2170.method_9247("allstart").requires(source -> source.method_9259(2))
                                .executes(context -> {
                                    List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
                                    for (class_3222 player : players) {
                                        giveAlchemistPvPItems(player);
                                    }
                                    context.getSource().method_9226(() -> class_2561.method_43470("Given PvP items (Alchemist) to all " + players.size() + " players")
                                            .method_27692(class_124.field_1060), false);
                                    return players.size();
                                })))
                        .then(class_2170.method_9247("gladiator")
                            .then(class_2170.method_9247("start")
                                .executes(context -> {
                                    class_3222 player = context.getSource().method_9207();
                                    giveGladiatorPvPItems(player);
                                    return 1;
                                }))
                            .then(class_2170.method_9247("allstart").requires(source -> source.method_9259(2))
                                .executes(context -> {
                                    List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
                                    for (class_3222 player : players) {
                                        giveGladiatorPvPItems(player);
                                    }
                                    context.getSource().method_9226(() -> class_2561.method_43470("Given PvP items (Gladiator) to all " + players.size() + " players")
                                            .method_27692(class_124.field_1060), false);
                                    return players.size();
                                })))
                        .then(class_2170.method_9247("equalrandom")
                            .then(class_2170.method_9247("start")
                                .executes(context -> {
                                    class_3222 player = context.getSource().method_9207();
                                    giveEqualRandomPvPItems(player);
                                    return 1;
                                }))
                            .then(class_2170.method_9247("allstart").requires(source -> source.method_9259(2))
                                .executes(context -> {
                                    List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
                                    for (class_3222 player : players) {
                                        giveEqualRandomPvPItems(player);
                                    }
                                    context.getSource().method_9226(() -> class_2561.method_43470("Given PvP items (EqualRandom) to all " + players.size() + " players")
                                            .method_27692(class_124.field_1060), false);
                                    return players.size();
                                }))))
                    .then(class_2170.method_9247("duel").requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("kit", StringArgumentType.string())
                            .suggests((context, builder) -> class_2172.method_9265(
                                List.of("random", "crystal", "classic", "aquatic", "ninja", "bomber", "alchemist", "gladiator", "equalrandom"),
                                builder))
                            .then(class_2170.method_9244("material", StringArgumentType.string())
                                .suggests((context, builder) -> class_2172.method_9265(
                                    List.of("wood", "wool", "water", "cobblestone", "stone", "obsidian", "ice", "netherrack", 
                                           "soul", "plant", "lily", "slime", "lava", "glass", "tnt", "snow", "magma", "leaves"),
                                    builder))
                                .then(class_2170.method_9244("size", IntegerArgumentType.integer(10, 500))
                                    .then(class_2170.method_9244("time", IntegerArgumentType.integer(1, 15))
                                        .then(class_2170.method_9247("start")
                                            .executes(context -> {
                                                // The duel branch is gated by method_9259(2). The
                                                // argument types limit size to 10..500 and time to
                                                // 1..15 minutes. kit and material are free strings
                                                // that only get suggestions, so a misspelt kit falls
                                                // back to the random kit inside giveKit.
                                                class_3222 player = context.getSource().method_9207();
                                                String kit = StringArgumentType.getString(context, "kit");
                                                String material = StringArgumentType.getString(context, "material");
                                                int size = IntegerArgumentType.getInteger(context, "size");
                                                int minutes = IntegerArgumentType.getInteger(context, "time");
                                                // Найти случайного соперника (копия, чтобы не менять список игроков сервера)
                                                List<class_3222> players = new ArrayList<>(context.getSource().method_9211().method_3760().method_14571());
                                                // Removing the caller leaves only other players.
                                                // With a single player online the list becomes
                                                // empty, and the command fails with result 0 before
                                                // any block is placed.
                                                players.remove(player);
                                                if (players.isEmpty()) {
                                                    context.getSource().method_9213(class_2561.method_43470("No other players for duel!"));
                                                    return 0;
                                                }
                                                // Each remaining player is equally likely: with
                                                // three others, nextInt(3) picks index 0, 1 or 2.
                                                class_3222 opponent = players.get(random.nextInt(players.size()));
                                                // sameKit is passed as true, so both fighters
                                                // receive the same kit name. Kits built from random
                                                // rolls still differ in content between the two.
                                                startDuel(context.getSource().method_9225(), player, opponent, kit, material, size, minutes, true);
                                                context.getSource().method_9226(() -> class_2561.method_43470(String.format(
                                                    "Duel between %s and %s started! Platform %dx%d of %s, time %d minutes",
                                                    player.method_5477().getString(), opponent.method_5477().getString(), size, size, material, minutes))
                                                    .method_27692(class_124.field_1065), false);
                                                return 1;
                                            }))
                                        .then(class_2170.method_9244("opponent", class_2186.method_9305())
                                            .then(class_2170.method_9247("start")
                                                .executes(context -> {
                                                    class_3222 player = context.getSource().method_9207();
                                                    // The named opponent replaces the random pick.
                                                    // Everything after this matches the start branch
                                                    // above, including sameKit true and the same
                                                    // feedback format.
                                                    class_3222 opponent = class_2186.method_9315(context, "opponent");
                                                    String kit = StringArgumentType.getString(context, "kit");
                                                    String material = StringArgumentType.getString(context, "material");
                                                    int size = IntegerArgumentType.getInteger(context, "size");
                                                    int minutes = IntegerArgumentType.getInteger(context, "time");
                                                    startDuel(context.getSource().method_9225(), player, opponent, kit, material, size, minutes, true);
                                                    context.getSource().method_9226(() -> class_2561.method_43470(String.format(
                                                        "Duel between %s and %s started! Platform %dx%d of %s, time %d minutes",
                                                        player.method_5477().getString(), opponent.method_5477().getString(), size, size, material, minutes))
                                                        .method_27692(class_124.field_1065), false);
                                                    return 1;
                                                }))))))))
                );
                // Adds /pvprandom creeperwar, gated by method_9259(2). The argument types give
                // size 8..64, time 1..30 minutes and eggInterval 1..10 seconds. The opponent
                // selector and mobGriefing string come before the start literal.
                dispatcher.register(class_2170.method_9247("pvprandom")
                    .then(class_2170.method_9247("creeperwar").requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("size", IntegerArgumentType.integer(8, 64))
                            .then(class_2170.method_9244("time", IntegerArgumentType.integer(1, 30))
                                .then(class_2170.method_9244("eggInterval", IntegerArgumentType.integer(1, 10))
                                    .then(class_2170.method_9244("opponent", class_2186.method_9305())
                                        .then(class_2170.method_9244("mobGriefing", StringArgumentType.string())
                                            .suggests((context, builder) -> class_2172.method_9265(
                                                List.of("true", "false"), builder))
                                            .then(class_2170.method_9247("start")
                                                .executes(context -> {
                                                    class_3222 player = context.getSource().method_9207();
                                                    class_3222 opponent = class_2186.method_9315(context, "opponent");
                                                    int size = IntegerArgumentType.getInteger(context, "size");
                                                    int minutes = IntegerArgumentType.getInteger(context, "time");
                                                    int eggInterval = IntegerArgumentType.getInteger(context, "eggInterval");
                                                    // Boolean.parseBoolean returns true only for "true"
                                                    // in any letter case. Every other string, a typo
                                                    // included, passes false.
                                                    boolean mobGriefing = Boolean.parseBoolean(StringArgumentType.getString(context, "mobGriefing"));
                                                    // The arena is centered on the caller, not the
                                                    // opponent. startCreeperWar cancels any earlier
                                                    // war's timers before building.
                                                    startCreeperWar(context.getSource().method_9225(), player, opponent, size, minutes, eggInterval, mobGriefing);
                                                    context.getSource().method_9226(() -> class_2561.method_43470(String.format(
                                                        "Creeper War between %s and %s started! Size %d, time %d minutes, eggs every %d sec, mobGriefing: %s",
                                                        player.method_5477().getString(), opponent.method_5477().getString(), size, minutes, eggInterval, mobGriefing))
                                                        .method_27692(class_124.field_1060), false);
                                                    return 1;
                                                }))))))))
                );
                // Adds /pvprandom grandbattle, which executes directly on the playersList selector
                // with no trailing start literal. size is 50..500 and speed is 0.1..10 blocks per
                // second.
                dispatcher.register(class_2170.method_9247("pvprandom")
                    .then(class_2170.method_9247("grandbattle").requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("kit", StringArgumentType.string())
                            .suggests((context, builder) -> class_2172.method_9265(
                                List.of("random", "crystal", "classic", "aquatic", "ninja", "bomber", "alchemist", "gladiator", "equalrandom"),
                                builder))
                            .then(class_2170.method_9244("size", IntegerArgumentType.integer(50, 500))
                                .then(class_2170.method_9244("speed", DoubleArgumentType.doubleArg(0.1, 10.0))
                                    .then(class_2170.method_9244("players", IntegerArgumentType.integer(GRAND_BATTLE_MIN_PLAYERS, GRAND_BATTLE_MAX_PLAYERS))
                                        .then(class_2170.method_9244("playersList", class_2186.method_9308())
                                            .executes(context -> {
                                                String kit = StringArgumentType.getString(context, "kit");
                                                int size = IntegerArgumentType.getInteger(context, "size");
                                                double speed = DoubleArgumentType.getDouble(context, "speed");
                                                int playerCount = IntegerArgumentType.getInteger(context, "players");
                                                List<class_3222> players = new ArrayList<>(class_2186.method_9312(context, "playersList"));
                                                
                                                // The players argument cross-checks the selector. If
                                                // the selector matches five players and players is
                                                // 4, the command reports both numbers and returns 0,
                                                // and nothing is built.
                                                if (players.size() != playerCount) {
                                                    context.getSource().method_9213(class_2561.method_43470("Incorrect number of players specified. Expected: " + playerCount + ", received: " + players.size()));
                                                    return 0;
                                                }
                                                
                                                startGrandBattle(context.getSource().method_9225(), kit, size, speed, players);
                                                context.getSource().method_9226(() -> class_2561.method_43470("Grand Battle started for " + playerCount + " players!")
                                                    .method_27692(class_124.field_1065), false);
                                                return 1;
                                            })))))))
                );
                // treasures and goal only have a lower bound of 1. The goal counts treasures, each
                // worth two diamonds, so goal 3 needs six diamonds in one inventory.
                dispatcher.register(class_2170.method_9247("pvprandom")
                    .then(class_2170.method_9247("treasurehunt").requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("kit", StringArgumentType.string())
                            .suggests((context, builder) -> class_2172.method_9265(
                                List.of("random", "crystal", "classic", "aquatic", "ninja", "bomber", "alchemist", "gladiator", "equalrandom"),
                                builder))
                            .then(class_2170.method_9244("size", IntegerArgumentType.integer(50, 500))
                                .then(class_2170.method_9244("treasures", IntegerArgumentType.integer(1))
                                    .then(class_2170.method_9244("goal", IntegerArgumentType.integer(1))
                                        .then(class_2170.method_9244("playersList", class_2186.method_9308())
                                            .executes(context -> {
                                                List<class_3222> players = new ArrayList<>(class_2186.method_9312(context, "playersList"));
                                                // Unlike grandbattle there is no count cross-check,
                                                // so any selector result, even a single player,
                                                // starts a hunt.
                                                startTreasureHunt(context.getSource().method_9225(), StringArgumentType.getString(context, "kit"),
                                                    IntegerArgumentType.getInteger(context, "size"), IntegerArgumentType.getInteger(context, "treasures"),
                                                    IntegerArgumentType.getInteger(context, "goal"), players);
                                                context.getSource().method_9226(() -> class_2561.method_43470("Treasure Hunt started for " + players.size() + " players!")
                                                    .method_27692(class_124.field_1065), false);
                                                return 1;
                                            })))))))
                );
            }
        });

        // Runs after every server tick for each entry of the player list. checkDiamonds returns at
        // once for anyone outside the hunt, so outside a hunt the cost is one set lookup per
        // player per tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                checkDiamonds(player);
            }
        });
    }

    /**
     * Last diamond count seen per hunting player. checkDiamonds compares against it so that the
     * scoreboard write and the goal check run only when the count changes.
     */
    private static final Map<UUID, Integer> playerDiamonds = new HashMap<>();
    /**
     * Membership gates checkDiamonds. startTreasureHunt adds to the set and announceWinner empties
     * it, which ends the hunt for every hunter at once.
     */
    private static final Set<UUID> treasureHuntPlayers = new HashSet<>();
    /**
     * Goal, in treasures, for the running hunt. startTreasureHunt overwrites it, so a second hunt
     * started mid-game changes the target for anyone still in the first.
     */
    private static int currentGoal = 0;

    /**
     * Ends a hunt. It broadcasts the winner, gives the winner a 200-tick (10-second) effect and a
     * sound, wipes the hunt state and detaches slot 1 of the scoreboard. Five seconds later it
     * moves every player in the list to the world spawn and clears their inventory.
     */
    private static void announceWinner(class_3218 world, class_3222 player, int treasures) {
        // Объявляем победу
        world.method_8503().method_3760().method_43514(
            class_2561.method_43470("§6§l" + player.method_5477().getString() + " побеждает с " + treasures + " сокровищами!")
                .method_27692(class_124.field_1065),
            false
        );
        
        // Эффекты победителю
        player.method_6092(new class_1293(class_1294.field_5912, 200, 0));
        player.method_5783(class_3417.field_14709, 1.0f, 1.0f);
        
        // Очищаем данные
        treasureHuntPlayers.clear();
        // The state is wiped before the delayed teleport. The emptied set keeps checkDiamonds from
        // announcing again while players still hold diamonds during the 5-second wait.
        playerDiamonds.clear();
        currentGoal = 0;
        
        // Очищаем табло
        class_269 scoreboard = world.method_14170();
        // Slot 1 is reset only if the objective exists. Passing null undoes the method_1158(1,
        // objective) call from startTreasureHunt, while the objective and its scores stay on the
        // scoreboard.
        class_266 objective = scoreboard.method_1165("Treasures");
        if (objective != null) {
            scoreboard.method_1158(1, null);
        }
        
        // Телепортируем игроков на спавн через 5 секунд
        scheduler.schedule(() -> world.method_8503().execute(() -> {
            // Runs on the server once the delay ends, so the spawn position is read at that
            // moment. Adding 0.5 to x and z puts each player in the middle of the spawn block.
            // Every listed player is moved, not only hunters, and each player's own method_36454
            // and method_36455 values are passed back in.
            class_2338 spawnPos = world.method_43126();
            for (class_3222 p : world.method_8503().method_3760().method_14571()) {
                p.method_14251(
                    world, 
                    spawnPos.method_10263() + 0.5, 
                    spawnPos.method_10264(), 
                    spawnPos.method_10260() + 0.5, 
                    p.method_36454(), 
                    p.method_36455()
                );
                // Inventories are cleared so that the hunt's kit and diamonds do not carry over.
                p.method_31548().method_5448();
            }
        }), 5, TimeUnit.SECONDS);
    }

    /**
     * Sums diamond stack counts over every slot index below method_5439. When the sum differs from
     * the last stored one, it updates the Treasures score. The hunt ends once half the sum reaches
     * currentGoal. Example: stacks of 3 and 4 diamonds make 7, which is 3 treasures after integer
     * division; goal 3 wins, goal 4 does not.
     */
    private static void checkDiamonds(class_3222 player) {
        if (!treasureHuntPlayers.contains(player.method_5667())) {
            return;
        }

        // Проверяем инвентарь на алмазы
        int diamondCount = 0;
        // Counts are summed across all slots, so diamonds split over several stacks count
        // together.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == class_1802.field_8477) {
                diamondCount += stack.method_7947();
            }
        }

        // Обновляем табло только если количество изменилось
        Integer lastCount = playerDiamonds.get(player.method_5667());
        // lastCount is null for a player missing from the map, and != then compares unboxed ints.
        // startTreasureHunt seeds every hunter with 0, so a hunter holding no diamonds causes no
        // write until the first diamond arrives.
        if (lastCount == null || lastCount != diamondCount) {
            playerDiamonds.put(player.method_5667(), diamondCount);
            updateScoreboard(player, diamondCount);
            
            // Проверяем, достиг ли игрок цели
            if (diamondCount / 2 >= currentGoal) { // 2 алмаза = 1 сокровище
                // The goal is only checked when the count changes, so the winner is caught on the
                // same tick the deciding diamond arrives. announceWinner has already cleared the
                // set by the time the removal below runs.
                announceWinner(player.method_51469(), player, diamondCount / 2);
                treasureHuntPlayers.remove(player.method_5667());
            }
        }
    }

    /**
     * Starts a hunt in this order: it sets the goal, lays a temporary glass floor at y 200 on a
     * random site, buries diamond barrels below it and makes sure the Treasures objective exists
     * and sits in slot 1. It then drops the players onto the floor with their kit, zeroes their
     * scores and registers them as hunters. The floor is removed one second later, so the players
     * fall under the 600-tick effect given to them.
     */
    private static void startTreasureHunt(class_3218 world, String kit, int size, int treasureCount, int goal, List<class_3222> players) {
        // Устанавливаем цель
        currentGoal = goal;
        
        // 1. Создаем платформу из стекла
        class_2338 center = new class_2338(1000 + random.nextInt(99000), 200, 1000 + random.nextInt(99000));
        // x and z are each 1000 + nextInt(99000), that is 1000..99999; for example, rolls of 0 and
        // 98999 give x 1000 and z 99999.
        createGlassPlatform(world, center, size);

        // 2. Генерируем бочки с алмазами
        spawnTreasureBarrels(world, center, size, treasureCount);

        // 3. Создаем табло
        class_269 scoreboard = world.method_14170();
        class_266 objective = scoreboard.method_1165("Treasures");
        // An objective left by an earlier hunt is reused, and its old scores are not reset here;
        // only each listed player's score is set to 0 below.
        if (objective == null) {
            objective = scoreboard.method_1168(
                "Treasures", 
                class_274.field_1468, 
                class_2561.method_43470("Сокровища").method_27692(class_124.field_1065), 
                class_274.class_275.field_1472
            );
        }
        scoreboard.method_1158(1, objective);

        // 4. Телепортируем игроков
        for (class_3222 player : players) {
            // nextInt(5) - 2 gives -2..2, so each player lands within two blocks of the center on
            // x and z, at y 201, one block above the glass, with 0.0 for both angle arguments.
            player.method_14251(world, center.method_10263() + random.nextInt(5) - 2, 201.0, center.method_10260() + random.nextInt(5) - 2, 0.0f, 0.0f);
            // Every kit method clears the inventory first, so anything the player carried,
            // diamonds included, is gone before counting starts.
            giveKit(player, kit);
            // 600 ticks is 30 seconds of the effect.
            player.method_6092(new class_1293(class_1294.field_5906, 600, 0)); // Медленное падение
            // Each listed player's score is set to 0 so that the display starts even. This matches
            // the 0 stored in playerDiamonds further down.
            scoreboard.method_1180(player.method_5820(), objective).method_1128(0);
            player.method_43496(class_2561.method_43470("§6Найдите сокровища! 2 алмаза = 1 сокровище")
                .method_27692(class_124.field_1065));
        }

        // 5. Удаляем платформу после 1 секунды
        scheduler.schedule(() -> world.method_8503().execute(() -> {
            // The removal uses the same bounds as createGlassPlatform (center ± size/2,
            // inclusive), so it replaces exactly the layer that was placed.
            for (int x = center.method_10263() - size / 2; x <= center.method_10263() + size / 2; x++) {
                for (int z = center.method_10260() - size / 2; z <= center.method_10260() + size / 2; z++) {
                    world.method_8501(new class_2338(x, 200, z), class_2246.field_10124.method_9564());
                }
            }
        }), 1, TimeUnit.SECONDS);

        // Добавляем игроков в список искателей сокровищ
        for (class_3222 player : players) {
            // Each hunter is seeded with 0, matching the score set above, so checkDiamonds only
            // reacts once diamonds appear.
            treasureHuntPlayers.add(player.method_5667());
            playerDiamonds.put(player.method_5667(), 0);
        }
    }

    /**
     * Writes diamonds / 2 as the player's Treasures score; 5 diamonds show as 2. If the player's
     * scoreboard has no objective of that name, nothing is written.
     */
    private static void updateScoreboard(class_3222 player, int diamondCount) {
        class_269 scoreboard = player.method_7327();
        class_266 objective = scoreboard.method_1165("Treasures");
        if (objective != null) {
            // Показываем количество сокровищ (2 алмаза = 1 сокровище)
            int treasures = diamondCount / 2;
            scoreboard.method_1180(player.method_5820(), objective).method_1128(treasures);
        }
    }

    /**
     * Fills a square of side 2*(size/2)+1 at y 200, so size 50 gives 51 by 51 blocks and size 51
     * does as well. The y is fixed at 200 whatever the center's own y is.
     */
    private static void createGlassPlatform(class_3218 world, class_2338 center, int size) {
        int halfSize = size / 2;
        for (int x = center.method_10263() - halfSize; x <= center.method_10263() + halfSize; x++) {
            for (int z = center.method_10260() - halfSize; z <= center.method_10260() + halfSize; z++) {
                world.method_8501(new class_2338(x, 200, z), class_2246.field_10033.method_9564());
            }
        }
    }

    /**
     * Places count barrels at random x and z within size columns starting at center - size/2, at
     * heights 50..74. Slot 0 of each gets 1..8 diamonds. With size 50 and center x 5000, x ranges
     * over 4975..5024. At an average of 4.5 diamonds per barrel, 10 barrels hold about 45.
     */
    private static void spawnTreasureBarrels(class_3218 world, class_2338 center, int size, int count) {
        int halfSize = size / 2;
        for (int i = 0; i < count; i++) {
            class_2338 pos = new class_2338(
                center.method_10263() - halfSize + random.nextInt(size),
                50 + random.nextInt(25),
                center.method_10260() - halfSize + random.nextInt(size)
            );
            world.method_8501(pos, class_2246.field_16328.method_9564());
            // The block entity is fetched after the block is set. The null check skips filling
            // when method_8321 returns nothing at that position.
            class_3719 barrel = (class_3719) world.method_8321(pos);
            if (barrel != null) {
                barrel.method_5447(0, new class_1799(class_1802.field_8477, 1 + random.nextInt(8)));
            }
        }
    }

    /**
     * The same lookup-or-create and slot 1 display as in startTreasureHunt, except that the
     * display name carries the §6 formatting code inside the text.
     */
    private static void setupScoreboard(class_3218 world) {
        class_269 scoreboard = world.method_14170();
        class_266 objective = scoreboard.method_1165("Treasures");
        if (objective == null) {
            objective = scoreboard.method_1168(
                "Treasures", 
                class_274.field_1468, 
                class_2561.method_43470("§6Сокровища").method_27692(class_124.field_1065), 
                class_274.class_275.field_1472
            );
        }
        scoreboard.method_1158(1, objective);
    }

    /**
     * Every 5 seconds, starting after 5, reads each listed player's Treasures score and calls
     * announceWinner for the first whose score halved meets goal. The return only ends the current
     * pass; the periodic task itself keeps its schedule.
     */
    private static void startWinnerCheck(class_3218 world, List<class_3222> players, int goal) {
        scheduler.scheduleAtFixedRate(() -> {
            class_269 scoreboard = world.method_14170();
            class_266 objective = scoreboard.method_1165("Treasures");
            for (class_3222 player : players) {
                int diamonds = scoreboard.method_1180(player.method_5820(), objective).method_1126();
                if (diamonds / 2 >= goal) { // 2 алмаза = 1 сокровище
                    announceWinner(world, player, diamonds / 2);
                    return;
                }
            }
        }, 5, 5, TimeUnit.SECONDS);
    }

    /**
     * Spreads players evenly on a circle of radius 10 at y 201, with each yaw argument being the
     * angle plus π in degrees. With four players the angles are 0, 90, 180 and 270 degrees: the
     * first stands at (cx+10, cz) with yaw 180.
     */
    private static void teleportPlayersToArena(class_3218 world, class_2338 center, List<class_3222> players) {
        double angleStep = 2 * Math.PI / players.size();
        double radius = 10.0;
        
        for (int i = 0; i < players.size(); i++) {
            class_3222 player = players.get(i);
            double angle = i * angleStep;
            double x = center.method_10263() + radius * Math.cos(angle);
            double z = center.method_10260() + radius * Math.sin(angle);
            
            player.method_14251(world, x, 201.0, z, 
                (float)Math.toDegrees(angle + Math.PI), 0.0f);
        }
    }

    /**
     * Clears the y 200 square over the same bounds as createGlassPlatform, then messages every
     * player in this world, not only participants.
     */
    private static void destroyPlatform(class_3218 world, class_2338 center, int size) {
        int halfSize = size / 2;
        for (int x = center.method_10263() - halfSize; x <= center.method_10263() + halfSize; x++) {
            for (int z = center.method_10260() - halfSize; z <= center.method_10260() + halfSize; z++) {
                world.method_8501(new class_2338(x, 200, z), class_2246.field_10124.method_9564());
            }
        }
        // method_18456 covers the players of this world only, so players in other worlds get no
        // message.
        world.method_18456().forEach(player -> 
            player.method_43496(class_2561.method_43470("§cПлатформа уничтожена!")
                .method_27692(class_124.field_1061)));
    }

    // Команда для Грандиозной батлы
    private static void startGrandBattle(class_3218 world, String kit, int size, double barrierSpeed, List<class_3222> players) {
        // Генерируем случайные координаты от 1000 до 100000 по каждой оси
        int centerX = 1000 + random.nextInt(99000);
        // x and z are drawn independently, each in 1000..99999, because nextInt(99000) tops out at
        // 98999.
        int centerZ = 1000 + random.nextInt(99000);
        // The y is GRAND_BATTLE_Y_LEVEL, so the arena, the spawn height in teleportPlayersInCircle
        // and the delayed removal all use the same layer.
        class_2338 center = new class_2338(centerX, GRAND_BATTLE_Y_LEVEL, centerZ);
        
        // Создаем стеклянную платформу
        createGrandBattleArena(world, center, size);
        
        // Телепортируем игроков
        teleportPlayersInCircle(world, center, players);
        
        // Даем игрокам набор оружия
        for (class_3222 player : players) {
            // The kit and the 600-tick (30-second) effect are applied after the teleport. The
            // message prints barrierSpeed as a raw double, for example 2.5.
            giveKit(player, kit);
            player.method_6092(new class_1293(class_1294.field_5906, 600, 0));
            player.method_43496(class_2561.method_43470("Grand Battle has started! Borders will shrink at speed " + barrierSpeed + " blocks per second")
                .method_27692(class_124.field_1065));
        }
        
        // Удаляем платформу после 5 секунд
        scheduler.schedule(() -> world.method_8503().execute(() -> {
            // After 5 seconds the floor layer is removed on the server, and only then does
            // shrinking start, so the border is untouched during the setup window. The removal
            // uses the same bounds as createGrandBattleArena.
            for (int x = center.method_10263() - size / 2; x <= center.method_10263() + size / 2; x++) {
                for (int z = center.method_10260() - size / 2; z <= center.method_10260() + size / 2; z++) {
                    world.method_8501(new class_2338(x, GRAND_BATTLE_Y_LEVEL, z), class_2246.field_10124.method_9564());
                }
            }
            // Запускаем сужение барьеров
            startBorderShrinking(world, center, size, barrierSpeed, players);
        }), 5, TimeUnit.SECONDS);
    }

    /**
     * Centers the world border on the arena and sets it to the arena size. Every second it lowers
     * the target by speed, down to a floor of 10, and animates each step over 1000 ms. Each step
     * also counts listed players for whom method_29504 is false; at one or none it announces,
     * sends all listed players to the world spawn, clears their inventories, sets the size to
     * 30000000 and cancels itself. Example: size 100 at speed 2.5 reaches 10 after (100 - 10) /
     * 2.5 = 36 steps.
     */
    private static void startBorderShrinking(class_3218 world, class_2338 center, int initialSize, double speed, List<class_3222> players) {
        // A one-element array lets the lambda change the running size, since captured locals must
        // be effectively final.
        double[] currentSize = { initialSize };
        int shrinkInterval = 1; // Каждую секунду
        
        // Устанавливаем начальные параметры границы
        world.method_8621().method_11978(center.method_10263(), center.method_10260());
        world.method_8621().method_11969(initialSize);
        world.method_8621().method_11955(0.2);
        world.method_8621().method_11975(15);
        world.method_8621().method_11967(10);
        
        // An AtomicReference is needed because the task cancels itself, but scheduleAtFixedRate
        // only returns the future after submission. The 1-second initial delay leaves time for set
        // to run first, and the null check covers a run that comes earlier.
        AtomicReference<ScheduledFuture<?>> shrinkTimerRef = new AtomicReference<>();
        
        shrinkTimerRef.set(scheduler.scheduleAtFixedRate(() -> world.method_8503().execute(() -> {
            // Сужаем границу
            currentSize[0] -= speed;
            if (currentSize[0] <= 10) {
                currentSize[0] = 10; // Минимальный размер
            }
            // The step interpolates from the border's current value (method_11965) to the new size
            // over 1000 ms, matching the 1-second period, so consecutive steps run into each
            // other.
            world.method_8621().method_11957(world.method_8621().method_11965(), currentSize[0], 1000L);
            
            // Проверяем победителя, если остался только один игрок
            List<class_3222> alivePlayers = players.stream()
                .filter(p -> !p.method_29504())
                .collect(Collectors.toList());
            
            // With two players and one dead, the filter leaves one and the match ends on this
            // step. If both die in the same second the count is 0: nobody is announced, but
            // cleanup still runs.
            if (alivePlayers.size() <= 1) {
                if (alivePlayers.size() == 1) {
                    class_3222 winner = alivePlayers.get(0);
                    world.method_18456().forEach(p -> p.method_43496(
                        class_2561.method_43470(winner.method_5477().getString() + " has won the Grand Battle!")
                        .method_27692(class_124.field_1065)
                    ));
                }
                
                // Очищаем инвентари и возвращаем на спавн
                players.forEach(p -> {
                    // method_20620 receives the spawn block coordinates as they are, without the
                    // 0.5 offset that announceWinner adds.
                    p.method_20620(world.method_43126().method_10263(), world.method_43126().method_10264(), world.method_43126().method_10260());
                    p.method_31548().method_5448();
                });
                // Only the size is restored; the center set at the start of this method stays on
                // the arena.
                world.method_8621().method_11969(30000000); // Возвращаем обычный размер границы
                if (shrinkTimerRef.get() != null) {
                    shrinkTimerRef.get().cancel(false);
                }
            }
        }), shrinkInterval, shrinkInterval, TimeUnit.SECONDS));
    }

    /**
     * Lays glass over center ± size/2 at GRAND_BATTLE_Y_LEVEL, then clears the ten layers below
     * it, y 199 down to 190, so the space under the floor is open when the floor is removed. Size
     * 50 touches 51 * 51 * 11 = 28611 positions.
     */
    private static void createGrandBattleArena(class_3218 world, class_2338 center, int size) {
        // Создаем стеклянную основу
        int halfSize = size / 2;
        for (int x = center.method_10263() - halfSize; x <= center.method_10263() + halfSize; x++) {
            for (int z = center.method_10260() - halfSize; z <= center.method_10260() + halfSize; z++) {
                world.method_8501(new class_2338(x, GRAND_BATTLE_Y_LEVEL, z), class_2246.field_10033.method_9564());
            }
        }
        
        // Очищаем пространство под платформой
        for (int x = center.method_10263() - halfSize; x <= center.method_10263() + halfSize; x++) {
            for (int z = center.method_10260() - halfSize; z <= center.method_10260() + halfSize; z++) {
                // Ten layers are cleared for every column of the square, whatever blocks were
                // there before.
                for (int y = GRAND_BATTLE_Y_LEVEL - 1; y >= GRAND_BATTLE_Y_LEVEL - 10; y--) {
                    world.method_8501(new class_2338(x, y, z), class_2246.field_10124.method_9564());
                }
            }
        }
    }

    /**
     * Places players evenly on a circle whose radius grows with the player count. Each stands at y
     * GRAND_BATTLE_Y_LEVEL + 1, with the angle plus π in degrees as the yaw argument.
     */
    private static void teleportPlayersInCircle(class_3218 world, class_2338 center, List<class_3222> players) {
        double angleStep = 2 * Math.PI / players.size();
        // n * 3 + 5: 2 players stand 11 blocks out, on opposite sides at 0 and 180 degrees, and 8
        // players stand 29 blocks out.
        double radius = players.size() * 3 + 5; // Увеличиваем радиус в зависимости от количества игроков
        
        for (int i = 0; i < players.size(); i++) {
            class_3222 player = players.get(i);
            double angle = i * angleStep;
            double x = center.method_10263() + radius * Math.cos(angle);
            double z = center.method_10260() + radius * Math.sin(angle);
            
            player.method_14251(world, x, GRAND_BATTLE_Y_LEVEL + 1, z, 
                (float)Math.toDegrees(angle + Math.PI), 0.0f);
        }
    }

    // Команда для Creeper War
    private static void startCreeperWar(class_3218 world, class_3222 player1, class_3222 player2, int size, int minutes, int eggInterval, boolean mobGriefing) {
        // Отключаем предыдущие таймеры, если игра уже шла
        cancelTimers();

        // Устанавливаем mobGriefing
        world.method_8450().method_20746(class_1928.field_19388).method_20758(mobGriefing, world.method_8503());

        // The arena is built around the first player's current block position but always at y 100,
        // whatever height that player stands at.
        class_2338 center = player1.method_24515();
        int y = 100;
        // The floor spans center ± size/2 on x, which is size+1 blocks for an even size: size 20
        // gives 21.
        int halfSize = size / 2;
        // Создаём платформу и очищаем пространство над ней
        for (int x = center.method_10263() - halfSize; x <= center.method_10263() + halfSize; x++) {
            // On z the floor is only 9 blocks wide (center ± 4), making a long narrow lane. For
            // each column the ten blocks above y 100 are cleared before the floor block is set.
            for (int z = center.method_10260() - 4; z <= center.method_10260() + 4; z++) {
                for (int yClear = y + 1; yClear <= y + 10; yClear++) {
                    world.method_8501(new class_2338(x, yClear, z), class_2246.field_10124.method_9564());
                }
                world.method_8501(new class_2338(x, y, z), class_2246.field_10384.method_9564());
            }
        }
        // Ряды полублоков с обоих краев платформы
        for (int z = center.method_10260() - 4; z <= center.method_10260() + 4; z++) {
            // The slab rows sit two blocks in from each x end at y 102, across the full 9-block
            // width. With size 20 they are at cx-8 and cx+8, 16 blocks apart.
            world.method_8501(new class_2338(center.method_10263() - halfSize + 2, y+2, z), 
                class_2246.field_10119.method_9564().method_11657(class_2482.field_11501, class_2771.field_12679));
            world.method_8501(new class_2338(center.method_10263() + halfSize - 2, y+2, z), 
                class_2246.field_10119.method_9564().method_11657(class_2482.field_11501, class_2771.field_12679));
        }
        // Телепортируем игроков к полублокам
        class_2338 pos1 = new class_2338(center.method_10263() - halfSize + 2, y+2, center.method_10260());
        class_2338 pos2 = new class_2338(center.method_10263() + halfSize - 2, y+2, center.method_10260());
        // Each player stands on the middle block of their slab row, at its integer coordinates.
        // The yaw arguments are 90 and -90, so the two players are turned opposite ways along x.
        player1.method_14251(world, pos1.method_10263(), pos1.method_10264(), pos1.method_10260(), 90.0f, 0.0f);
        player2.method_14251(world, pos2.method_10263(), pos2.method_10264(), pos2.method_10260(), -90.0f, 0.0f);

        // Даём огниво, палку и яйца крипера
        giveCreeperWarItems(player1);
        giveCreeperWarItems(player2);

        // Запускаем таймеры
        startCreeperSpawnTimer(world, player1, player2, minutes, eggInterval);
        
        player1.method_43496(class_2561.method_43470("Creeper War has begun! Use creepers to attack!")
            .method_27692(class_124.field_1060));
        player2.method_43496(class_2561.method_43470("Creeper War has begun! Use creepers to attack!")
            .method_27692(class_124.field_1060));
    }

    /**
     * Cancels whichever creeper-war futures exist, without interrupting a task that is already
     * running (false). Cancelling gameEndTimer before it fires also skips the old war's teleport
     * and inventory wipe, so players from a war replaced early stay where they are.
     */
    private static void cancelTimers() {
        if (eggTimer != null) eggTimer.cancel(false);
        if (additionalEggTimer != null) additionalEggTimer.cancel(false);
        if (gameEndTimer != null) gameEndTimer.cancel(false);
    }

    /**
     * Clears the inventory, then adds the two enchanted items and three spawn eggs. It also
     * applies a 6000-tick (5-minute) effect at amplifier 1; this length does not follow the war's
     * chosen length of 1..30 minutes.
     */
    private static void giveCreeperWarItems(class_3222 player) {
        player.method_31548().method_5448();
        
        // Create flint and steel with Unbreaking 5
        class_1799 flintAndSteel = new class_1799(class_1802.field_8884);
        flintAndSteel.method_7978(class_1893.field_9119, 5);
        player.method_31548().method_7394(flintAndSteel);
        
        // Create stick with Knockback 5
        class_1799 stick = new class_1799(class_1802.field_8600);
        stick.method_7978(class_1893.field_9121, 5);
        player.method_31548().method_7394(stick);
        
        // Add creeper spawn eggs
        player.method_31548().method_7394(new class_1799(class_1802.field_8503, 3));
        
        // Speed effect
        player.method_6092(new class_1293(class_1294.field_5904, 6000, 1));
    }

    /**
     * Starts two repeating egg grants and one end-of-war task, and stores all three futures in the
     * static fields for cancelTimers. The grants add up: with eggInterval 2, each player gains 5
     * eggs from the first timer and 2 from the second over 10 seconds. A player for whom
     * method_14239 returns true is skipped for that grant and does not get it later.
     */
    private static void startCreeperSpawnTimer(class_3218 world, class_3222 player1, class_3222 player2, int minutes, int eggInterval) {
        // Timer for adding creeper eggs with specified interval
        eggTimer = scheduler.scheduleAtFixedRate(() -> world.method_8503().execute(() -> {
            // Both grant lambdas pass their inventory changes to execute on the server, so item
            // insertion does not run on the scheduler thread.
            if (!player1.method_14239()) {
                player1.method_31548().method_7394(new class_1799(class_1802.field_8503, 1));
            }
            if (!player2.method_14239()) {
                player2.method_31548().method_7394(new class_1799(class_1802.field_8503, 1));
            }
        }), eggInterval, eggInterval, TimeUnit.SECONDS);

        // Additional small egg timer every 5 seconds
        additionalEggTimer = scheduler.scheduleAtFixedRate(() -> world.method_8503().execute(() -> {
            // This second grant runs every 5 seconds whatever eggInterval is, so even with
            // interval 10 a player gains 3 eggs every 10 seconds.
            if (!player1.method_14239()) {
                player1.method_31548().method_7394(new class_1799(class_1802.field_8503, 1));
            }
            if (!player2.method_14239()) {
                player2.method_31548().method_7394(new class_1799(class_1802.field_8503, 1));
            }
        }), 5, 5, TimeUnit.SECONDS);

        // Game end timer
        gameEndTimer = scheduler.schedule(() -> {
            // This task runs on the scheduler thread once minutes have passed. It reads the static
            // eggTimer and additionalEggTimer at that moment; they still belong to this war,
            // because a newer war would have cancelled this task first through cancelTimers.
            player1.method_7353(class_2561.method_43470("Creeper War is over!").method_27692(class_124.field_1065), false);
            player2.method_7353(class_2561.method_43470("Creeper War is over!").method_27692(class_124.field_1065), false);
            
            // Cancel egg spawn timers
            eggTimer.cancel(false);
            additionalEggTimer.cancel(false);
            
            // The spawn move and inventory wipe are handed to the server, which ends the war by
            // removing the loadout.
            world.method_8503().execute(() -> {
            // Teleport players back to spawn
            player1.method_20620(world.method_43126().method_10263(), world.method_43126().method_10264(), world.method_43126().method_10260());
            player2.method_20620(world.method_43126().method_10263(), world.method_43126().method_10264(), world.method_43126().method_10260());
            
            // Clear inventories
            player1.method_31548().method_5448();
            player2.method_31548().method_5448();
            });
        }, minutes, TimeUnit.MINUTES);
    }

    // Команда для дуэли
    private static void startDuel(class_3218 world, class_3222 player1, class_3222 player2, String kit, String material, int size, int minutes) {
        // Delegates with sameKit false, so the second player gets a kit name from
        // getRandomDifferentKit.
        startDuel(world, player1, player2, kit, material, size, minutes, false);
    }

    /**
     * Builds the arena around player1's block position and places the two players two blocks in
     * from opposite corners, at y 201 just above the y 200 platform. It then hands out the kits
     * and announces the time. With size 20 and center x and z of 100, they stand at (92, 92) and
     * (108, 108), with yaw arguments 0 and 180.
     */
    private static void startDuel(class_3218 world, class_3222 player1, class_3222 player2, String kit, String material, int size, int minutes, boolean sameKit) {
        // Центр арены — позиция первого игрока
        class_2338 center = player1.method_24515();
        // Only the platform is time-limited: createDuelArena removes it after minutes, and nothing
        // here moves the players when time runs out.
        createDuelArena(world, center, size, material, minutes);
        int y = 201;
        // Телепортация игроков
        int halfSize = size / 2;
        class_2338 pos1 = new class_2338(center.method_10263() - halfSize + 2, y, center.method_10260() - halfSize + 2);
        class_2338 pos2 = new class_2338(center.method_10263() + halfSize - 2, y, center.method_10260() + halfSize - 2);
        player1.method_14251(world, pos1.method_10263(), pos1.method_10264(), pos1.method_10260(), 0.0f, 0.0f);
        player2.method_14251(world, pos2.method_10263(), pos2.method_10264(), pos2.method_10260(), 180.0f, 0.0f);
        // Даем наборы
        if (sameKit) {
            // Both players get the same name, but each giveKit call rolls its own contents.
            giveKit(player1, kit);
            giveKit(player2, kit);
        } else {
            giveKit(player1, kit);
            giveKit(player2, getRandomDifferentKit(kit));
        }
        player1.method_43496(class_2561.method_43470("Duel has begun! Time: " + minutes + " minutes").method_27692(class_124.field_1065));
        player2.method_43496(class_2561.method_43470("Duel has begun! Time: " + minutes + " minutes").method_27692(class_124.field_1065));
    }

    /**
     * Matches the kit name after lowercasing, so RANDOM and Random both work. Any unknown name
     * falls back to the random kit instead of failing.
     */
    private static void giveKit(class_3222 player, String kit) {
        switch (kit.toLowerCase()) {
            case "random":
                giveRandomPvPItems(player);
                break;
            case "crystal":
                giveCrystalPvPItems(player);
                break;
            case "classic":
                giveClassicPvPItems(player);
                break;
            case "aquatic":
                giveAquaticPvPItems(player);
                break;
            case "ninja":
                giveNinjaPvPItems(player);
                break;
            case "bomber":
                giveBomberPvPItems(player);
                break;
            case "alchemist":
                giveAlchemistPvPItems(player);
                break;
            case "gladiator":
                giveGladiatorPvPItems(player);
                break;
            case "equalrandom":
                giveEqualRandomPvPItems(player);
                break;
            default:
                giveRandomPvPItems(player);
                break;
        }
    }

    /**
     * Clears the inventory and adds 32 items, each rolled independently by
     * generateEqualRandomItem. Every item goes through method_7394, unlike the method_5673 call
     * giveRandomPvPItems uses for the helmet.
     */
    private static void giveEqualRandomPvPItems(class_3222 player) {
        player.method_31548().method_5448();
        
        // Give 32 random items
        for (int i = 0; i < 32; i++) {
            // The 32 rolls are independent, so duplicates and several armor pieces for one slot
            // can both occur.
            player.method_31548().method_7394(generateEqualRandomItem());
        }
        
        player.method_43496(class_2561.method_43470("You have been given an Equal Random PvP kit!")
            .method_27692(class_124.field_1060));
    }

    /**
     * Each category has probability 1/6, and options within a category are equally likely. A given
     * weapon therefore has 1/6 * 1/13, about 1.3%, per roll, and a given block option 1/6 * 1/20,
     * about 0.8%.
     */
    private static class_1799 generateEqualRandomItem() {
        int category = random.nextInt(6); // 0=weapon, 1=armor, 2=stacked blocks, 3=items, 4=potion, 5=misc
        
        switch (category) {
            case 0: // Weapons
                return switch (random.nextInt(13)) {
                    case 0 -> new class_1799(class_1802.field_8091);
                    case 1 -> new class_1799(class_1802.field_8528);
                    case 2 -> new class_1799(class_1802.field_8371);
                    case 3 -> new class_1799(class_1802.field_8845);
                    case 4 -> new class_1799(class_1802.field_8802);
                    case 5 -> new class_1799(class_1802.field_22022);
                    case 6 -> new class_1799(class_1802.field_8406);
                    case 7 -> new class_1799(class_1802.field_8062);
                    case 8 -> new class_1799(class_1802.field_8475);
                    case 9 -> new class_1799(class_1802.field_8825);
                    case 10 -> new class_1799(class_1802.field_8556);
                    case 11 -> new class_1799(class_1802.field_22025);
                    default -> new class_1799(class_1802.field_8547);
                };
            case 1: // Armor
                // The slot is chosen by enum position 2..5, so this depends on the declaration
                // order of class_1304's constants. getArmorPiece returns field_8037 for any slot
                // it does not map.
                class_1304 slot = class_1304.values()[2 + random.nextInt(4)]; // Only main armor slots
                // Materials are uniform over ARMOR_TIERS, so within the armor category each
                // material-slot pair comes up with chance 1/6 * 1/4 = 1/24.
                class_1741 material = ARMOR_TIERS[random.nextInt(ARMOR_TIERS.length)];
                class_1799 armor = getArmorPiece(material, slot);
                
                // Randomly dye leather armor
                if (material == class_1740.field_7897 && armor.method_7909() instanceof class_4057 dyeable) {
                    // Only field_7897 pieces whose item is a class_4057 reach here. The color is
                    // uniform over all class_1767 values, and its method_7794().field_16011 value
                    // is what method_7799 receives.
                    class_1767 color = class_1767.values()[random.nextInt(class_1767.values().length)];
                    dyeable.method_7799(armor, color.method_7794().field_16011);
                }
                return armor;
            case 2: // Stacked blocks (4-32)
                class_1799 block = switch (random.nextInt(20)) {
                    case 0 -> new class_1799(class_1802.field_20391);
                    case 1 -> new class_1799(class_1802.field_20412);
                    case 2 -> new class_1799(class_1802.field_8118);
                    case 3 -> new class_1799(class_1802.field_8113);
                    case 4 -> new class_1799(class_1802.field_8191);
                    case 5 -> new class_1799(class_1802.field_8404);
                    case 6 -> new class_1799(class_1802.field_8651);
                    case 7 -> new class_1799(class_1802.field_8842);
                    case 8 -> new class_1799(class_1802.field_8583);
                    case 9 -> new class_1799(class_1802.field_8684);
                    case 10 -> new class_1799(class_1802.field_8170);
                    case 11 -> new class_1799(class_1802.field_8652);
                    case 12 -> new class_1799(class_1802.field_8820);
                    case 13 -> new class_1799(class_1802.field_8125);
                    case 14 -> new class_1799(class_1802.field_8280);
                    case 15 -> new class_1799(class_1802.field_8281);
                    case 16 -> new class_1799(class_1802.field_19058);
                    case 17 -> new class_1799(class_1802.field_8260);
                    case 18 -> new class_1799(class_1802.field_17528);
                    default -> new class_1799(class_1802.field_8828);
                };
                // 4 + nextInt(29) gives 4..32, so a roll of 28 yields a stack of 32.
                block.method_7939(4 + random.nextInt(29));
                return block;
            case 3: // Useful items
                // Some options draw their counts inline: 16 + nextInt(17) is 16..32, 1 +
                // nextInt(4) is 1..4, 8 + nextInt(25) is 8..32, 2 + nextInt(7) is 2..8 and 4 +
                // nextInt(13) is 4..16. The rest are single items.
                return switch (random.nextInt(20)) {
                    case 0 -> new class_1799(class_1802.field_8705);
                    case 1 -> new class_1799(class_1802.field_8187);
                    case 2 -> new class_1799(class_1802.field_8884);
                    case 3 -> new class_1799(class_1802.field_8102);
                    case 4 -> new class_1799(class_1802.field_8107, 16 + random.nextInt(17));
                    case 5 -> new class_1799(class_1802.field_8255);
                    case 6 -> new class_1799(class_1802.field_8463);
                    case 7 -> new class_1799(class_1802.field_8634, 1 + random.nextInt(4));
                    case 8 -> new class_1799(class_1802.field_8543, 8 + random.nextInt(25));
                    case 9 -> new class_1799(class_1802.field_8803, 8 + random.nextInt(25));
                    case 10 -> new class_1799(class_1802.field_8378);
                    case 11 -> new class_1799(class_1802.field_8121, 8 + random.nextInt(25));
                    case 12 -> new class_1799(class_1802.field_8786, 2 + random.nextInt(7));
                    case 13 -> new class_1799(class_1802.field_8626, 4 + random.nextInt(13));
                    case 14 -> new class_1799(class_1802.field_8814, 4 + random.nextInt(13));
                    case 15 -> new class_1799(class_1802.field_8301);
                    case 16 -> new class_1799(class_1802.field_23141);
                    case 17 -> new class_1799(class_1802.field_16482, 16 + random.nextInt(17));
                    case 18 -> new class_1799(class_1802.field_8503);
                    default -> new class_1799(class_1802.field_8288);
                };
            case 4: // Potions
                // Either of the two potion items, with equal chance, carrying one effect from the
                // whole effect registry.
                class_1799 potion = new class_1799(random.nextBoolean() ? class_1802.field_8574 : class_1802.field_8436);
                // The registry is listed again on every call. skip(nextInt(size)) lands on a
                // uniformly chosen entry, so the orElse fallback only matters for an empty
                // registry.
                List<class_1291> effects = class_7923.field_41174.method_10220()
                    .toList();
                class_1291 effect = effects.stream()
                    .skip(random.nextInt(effects.size()))
                    .findFirst()
                    .orElse(class_1294.field_5904);
                // 600 + nextInt(1800) ticks is 600..2399, about 30 to 120 seconds; the amplifier
                // is 0..2.
                int duration = 30 * 20 + random.nextInt(90 * 20); // 30-120 seconds
                int amplifier = random.nextInt(3);
                class_1844.method_8056(potion, List.of(
                    new class_1293(effect, duration, amplifier)
                ));
                return potion;
            default: // Misc items
                // Counts here are mostly 8..32 (8 + nextInt(25)); case 8 gives 4..32 and case 7
                // gives a single item.
                return switch (random.nextInt(10)) {
                    case 0 -> new class_1799(class_1802.field_8229, 8 + random.nextInt(25));
                    case 1 -> new class_1799(class_1802.field_8176, 8 + random.nextInt(25));
                    case 2 -> new class_1799(class_1802.field_8261, 8 + random.nextInt(25));
                    case 3 -> new class_1799(class_1802.field_8544, 8 + random.nextInt(25));
                    case 4 -> new class_1799(class_1802.field_8347, 8 + random.nextInt(25));
                    case 5 -> new class_1799(class_1802.field_8752, 8 + random.nextInt(25));
                    case 6 -> new class_1799(class_1802.field_8512, 8 + random.nextInt(25));
                    case 7 -> new class_1799(class_1802.field_17534);
                    case 8 -> new class_1799(class_1802.field_8741, 4 + random.nextInt(29));
                    default -> new class_1799(class_1802.field_8071, 8 + random.nextInt(25));
                };
        }
    }

    /**
     * Rerolls among eight kit names, which leave out equalrandom, until the pick differs from
     * originalKit under exact, case-sensitive equals. If originalKit is one of the eight, each
     * draw succeeds with chance 7/8, about 1.14 draws on average. If it is not one of them,
     * equalrandom for example, the first draw is returned.
     */
    private static String getRandomDifferentKit(String originalKit) {
        String[] kits = {"random", "crystal", "classic", "aquatic", "ninja", "bomber", "alchemist", "gladiator"};
        String newKit;
        do {
            newKit = kits[random.nextInt(kits.length)];
        } while (newKit.equals(originalKit));
        return newKit;
    }

    /**
     * Chooses one block state for the whole platform: ice, lava and leaves are special-cased and
     * any other name is looked up in MATERIALS. It fills the square center ± size/2 at y 200 and
     * schedules the same square to be cleared after minutes. With lava, corner and island
     * positions get field_23869 instead. The state is chosen once, so an ice or leaves roll
     * applies to the whole platform, not block by block.
     */
    private static void createDuelArena(class_3218 world, class_2338 center, int size, String material, int minutes) {
        int y = 200;
        int halfSize = size / 2;
        class_2338 corner1 = new class_2338(center.method_10263() - halfSize, y, center.method_10260() - halfSize);
        class_2338 corner2 = new class_2338(center.method_10263() + halfSize, y, center.method_10260() + halfSize);
        class_2680 blockState;
        
        // Handle special materials
        if (material.equals("ice")) {
            // Randomly choose between ice (50%), packed ice (25%), and blue ice (25%)
            double rand = Math.random();
            // One Math.random draw decides: below 0.5 gives field_10295, 0.5 up to 0.75 gives
            // field_10225 and the rest gives field_10384.
            if (rand < 0.5) {
                blockState = class_2246.field_10295.method_9564();
            } else if (rand < 0.75) {
                blockState = class_2246.field_10225.method_9564();
            } else {
                blockState = class_2246.field_10384.method_9564();
            }
        } else if (material.equals("lava")) {
            blockState = class_2246.field_10164.method_9564();
        } else if (material.equals("leaves")) {
            // Randomly choose between two kinds of leaves (75% / 25%)
            if (Math.random() < 0.75) {
                blockState = class_2246.field_10503.method_9564();
            } else {
                blockState = class_2246.field_28674.method_9564();
            }
        } else {
            // Any other name is looked up in MATERIALS, whose keys are the remaining suggested
            // names.
            blockState = MATERIALS.get(material);
        }
        
        // Create the main platform
        for (int x = corner1.method_10263(); x <= corner2.method_10263(); x++) {
            for (int z = corner1.method_10260(); z <= corner2.method_10260(); z++) {
                // With lava, each position is tested against the corners and the island grid by
                // its x and z. Other materials skip both helpers.
                if (material.equals("lava")) {
                    // Corners and islands are solid, the rest is lava
                    boolean isCorner = isInCorner(x, z, corner1, corner2, 3); // 3 blocks thick corners
                    boolean isIsland = isOnIsland(x, z, corner1, corner2, size);
                    
                    if (isCorner || isIsland) {
                        // Positions in a corner or on an island get field_23869, and the rest of
                        // the lava platform gets the lava state chosen above.
                        world.method_8501(new class_2338(x, y, z), class_2246.field_23869.method_9564());
                    } else {
                        world.method_8501(new class_2338(x, y, z), blockState);
                    }
                } else {
                    world.method_8501(new class_2338(x, y, z), blockState);
                }
            }
        }
        
        // Schedule platform destruction
        scheduler.schedule(() -> world.method_8503().execute(() -> {
            // Runs on the server after minutes and clears only the y 200 layer between the same
            // corners. This is the duel's only time limit.
            for (int x = corner1.method_10263(); x <= corner2.method_10263(); x++) {
                for (int z = corner1.method_10260(); z <= corner2.method_10260(); z++) {
                    world.method_8501(new class_2338(x, y, z), class_2246.field_10124.method_9564());
                }
            }
        }), minutes, TimeUnit.MINUTES);
    }

    /**
     * Tests whether (x, z) lies in one of four inclusive squares at the platform corners. With
     * cornerSize 3 each square spans cornerSize + 1 = 4 blocks per side; for example, minX 90
     * covers x 90..93.
     */
    private static boolean isInCorner(int x, int z, class_2338 corner1, class_2338 corner2, int cornerSize) {
        int minX = corner1.method_10263();
        int maxX = corner2.method_10263();
        int minZ = corner1.method_10260();
        int maxZ = corner2.method_10260();
        
        // Check each corner
        if (x >= minX && x <= minX + cornerSize && z >= minZ && z <= minZ + cornerSize) return true; // Top-left
        if (x >= maxX - cornerSize && x <= maxX && z >= minZ && z <= minZ + cornerSize) return true; // Top-right
        if (x >= minX && x <= minX + cornerSize && z >= maxZ - cornerSize && z <= maxZ) return true; // Bottom-left
        if (x >= maxX - cornerSize && x <= maxX && z >= maxZ - cornerSize && z <= maxZ) return true; // Bottom-right
        
        return false;
    }

    /**
     * Lays a grid of square islands spaced size/5 apart, starting one spacing in from each edge,
     * each size/10 wide. Size 50 gives spacing 10 and width 5, so grid points sit at center -15,
     * -5, +5 and +15 on each axis, a 4 by 4 grid, each island spanning ± 2 around its point. Size
     * 10 gives spacing 2 and width 1: again 4 by 4, but each island is a single block, since
     * islandSize/2 is 0.
     */
    private static boolean isOnIsland(int x, int z, class_2338 corner1, class_2338 corner2, int arenaSize) {
        // The center is recomputed from the corners by integer division; since the corners are cx
        // - h and cx + h, this gives cx back exactly.
        int centerX = (corner1.method_10263() + corner2.method_10263()) / 2;
        int centerZ = (corner1.method_10260() + corner2.method_10260()) / 2;
        
        // Calculate island positions
        int islandSize = arenaSize / 10;
        int islandSpacing = arenaSize / 5;
        
        // Create a grid of islands
        for (int ix = centerX - arenaSize/2 + islandSpacing; ix <= centerX + arenaSize/2 - islandSpacing; ix += islandSpacing) {
            for (int iz = centerZ - arenaSize/2 + islandSpacing; iz <= centerZ + arenaSize/2 - islandSpacing; iz += islandSpacing) {
                // Check if point is within this island
                if (x >= ix - islandSize/2 && x <= ix + islandSize/2 &&
                    z >= iz - islandSize/2 && z <= iz + islandSize/2) {
                    return true;
                }
            }
        }
        
        return false;
    }

    /**
     * Clears the inventory, then gives one weapon and a helmet placed in the field_6169 slot
     * through method_5673. Three more random armor pieces go to the inventory, then a shield whose
     * chance depends on the helmet, fixed consumables, the giveSpecialItems rolls and three
     * createRandomPotion potions.
     */
    private static void giveRandomPvPItems(class_3222 player) {
        player.method_31548().method_5448();
        // 1 случайное оружие
        player.method_31548().method_7394(generateWeapon());
        // Случайная броня для каждого слота
        player.method_5673(class_1304.field_6169, generateArmorPiece(class_1304.field_6169));
        // The helmet has to be placed before getShieldChance runs, because that method reads the
        // field_6169 slot. The remaining pieces go through method_7394 like any other item.
        player.method_31548().method_7394(generateArmorPiece(class_1304.field_6174));
        player.method_31548().method_7394(generateArmorPiece(class_1304.field_6172));
        player.method_31548().method_7394(generateArmorPiece(class_1304.field_6166));
        // Щит с шансом
        if (random.nextDouble() < getShieldChance(player)) {
            // The chance is 1.0 for a field_7897 helmet and 0.0 for field_21977. With the tier
            // uniform over six, the shield chance averages (1.0 + 0.5 + 0.5 + 0.8 + 0.3 + 0.0) /
            // 6, about 0.52.
            player.method_31548().method_7394(new class_1799(class_1802.field_8255));
        }
        // Fixed stacks of 2 and 1, the same in every roll.
        player.method_31548().method_7394(new class_1799(class_1802.field_8463, 2));
        player.method_31548().method_7394(new class_1799(class_1802.field_8634, 1));
        // Особые предметы
        giveSpecialItems(player);
        // Дополнительно — 3 случайных зелья
        for (int i = 0; i < 3; i++) {
            player.method_31548().method_7394(createRandomPotion());
        }
        player.method_43496(class_2561.method_43470("You have been given a PvP kit (Random)!")
            .method_27692(class_124.field_1065));
    }

    /**
     * Gives one of two weapons, with an optional enchant, and four armor pieces of a single
     * material, each with its own enchant roll. Then come fixed consumables with random counts,
     * two chance items and two potions. Everything goes into the inventory through method_7394.
     */
    private static void giveCrystalPvPItems(class_3222 player) {
        // Очищаем инвентарь
        player.method_31548().method_5448();
        
        // 1. Оружие — алмазный меч или алмазный топор, с шансом 50% с Остротой
        class_1799 weapon = new class_1799(random.nextBoolean() ? class_1802.field_8802 : class_1802.field_8556);
        // 50% for an enchant, at level 1..3 uniformly, so each level turns up about 16.7% of the
        // time.
        if (random.nextDouble() < 0.5) {
            weapon.method_7978(class_1893.field_9118, random.nextInt(3) + 1);
        }
        player.method_31548().method_7394(weapon);
        
        // 2. Броня (70% — алмаз или незерит, иначе случайный материал) с Защитой
        class_1741 material = random.nextDouble() < 0.7 ? 
            (random.nextBoolean() ? class_1740.field_7889 : class_1740.field_21977) :
            ARMOR_TIERS[random.nextInt(ARMOR_TIERS.length)];

        // Создаем и выдаем броню для каждого слота
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, 
                                                    class_1304.field_6172, class_1304.field_6166}) {
            // One material serves all four pieces. The 70% branch picks field_7889 or field_21977
            // evenly; the 30% branch draws from all six tiers, so field_7889 ends up at 0.35 +
            // 0.3/6 = 0.40 overall and each other lower tier at 0.05. Each piece rolls its own 40%
            // enchant, so all four enchanted happens about 2.6% of the time.
            class_1799 armor = getArmorPiece(material, slot);
            
            // Добавляем зачарования с вероятностью 40%
            if (random.nextDouble() < 0.4) {
                armor.method_7978(class_1893.field_9111, random.nextInt(3) + 1);
            }
            
            player.method_31548().method_7394(armor);
        }
        
        // 3. Расходуемые предметы
        player.method_31548().method_7394(new class_1799(class_1802.field_8281, random.nextInt(8) + 8));
        player.method_31548().method_7394(new class_1799(class_1802.field_8301, random.nextInt(7) + 2));
        player.method_31548().method_7394(new class_1799(class_1802.field_8634, random.nextInt(4) + 2));
        player.method_31548().method_7394(new class_1799(class_1802.field_8463, random.nextInt(2) + 2));
        player.method_31548().method_7394(new class_1799(class_1802.field_8288));
        player.method_31548().method_7394(new class_1799(class_1802.field_8884));
        
        // 4. Предметы с шансом 60% и 40%
        if (random.nextDouble() < 0.6) {
            player.method_31548().method_7394(new class_1799(class_1802.field_23141));
        }
        if (random.nextDouble() < 0.4) {
            // nextInt(16)+8 gives 8..23.
            player.method_31548().method_7394(new class_1799(class_1802.field_8801, random.nextInt(16) + 8));
        }
        
        // 5. Зелья
        // Зелье огнестойкости
        class_1799 fireResistance = new class_1799(random.nextBoolean() ? class_1802.field_8574 : class_1802.field_8436);
        // 3600 ticks is 3 minutes, at amplifier 0.
        class_1844.method_8056(fireResistance, List.of(new class_1293(class_1294.field_5918, 3600, 0)));
        player.method_31548().method_7394(fireResistance);
        
        // Зелье исцеления
        class_1799 healing = new class_1799(class_1802.field_8436);
        // Attached to field_8436 with a 1-tick duration and amplifier 1.
        class_1844.method_8056(healing, List.of(new class_1293(class_1294.field_5915, 1, 1)));
        player.method_31548().method_7394(healing);

        // 6. Сообщение
        player.method_43496(class_2561.method_43470("You have been given a PvP set (Crystal)!")
            .method_27692(class_124.field_1076));
    }

    /**
     * Gives a sword with optional enchants, four armor pieces of one lower-tier material, two
     * block stacks, a shield, consumables with three chance extras, and two potions of 90 seconds
     * each.
     */
    private static void giveClassicPvPItems(class_3222 player) {
        // Очищаем инвентарь
        player.method_31548().method_5448();
        
        // 1. Меч (по 25% на каждый из четырёх) с Остротой/Заговором огня
        class_1799 weapon = switch (random.nextInt(4)) {
            case 0 -> new class_1799(class_1802.field_8091);
            case 1 -> new class_1799(class_1802.field_8528);
            case 2 -> new class_1799(class_1802.field_8371);
            default -> new class_1799(class_1802.field_8802);
        };
        // Добавляем зачарования с вероятностью 70%
        if (random.nextDouble() < 0.7) {
            // The two enchant rolls are independent: 70% for field_9118 at 1..3 and 30% for
            // field_9124 at 1..2. Both appear together 21% of the time, and neither appears 21% of
            // the time.
            weapon.method_7978(class_1893.field_9118, random.nextInt(3) + 1);
        }
        if (random.nextDouble() < 0.3) {
            weapon.method_7978(class_1893.field_9124, random.nextInt(2) + 1);
        }
        player.method_31548().method_7394(weapon);
        
        // 2. Броня (кожа 35% / железо 35% / кольчуга 30%) с Защитой
        class_1741 material = random.nextDouble() < 0.7 ? 
            (random.nextBoolean() ? class_1740.field_7897 : class_1740.field_7892) :
            class_1740.field_7887;
            
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, 
                                                    class_1304.field_6172, class_1304.field_6166}) {
            // The nested ternary gives field_7897 and field_7892 35% each and field_7887 the
            // remaining 30%. One material covers all four pieces, and each piece rolls its own 60%
            // enchant at level 1..3.
            class_1799 armor = getArmorPiece(material, slot);
            // Добавляем зачарования с вероятностью 60%
            if (random.nextDouble() < 0.6) {
                armor.method_7978(class_1893.field_9111, random.nextInt(3) + 1);
            }
            player.method_31548().method_7394(armor);
        }
        
        // 3. Блоки
        player.method_31548().method_7394(new class_1799(class_1802.field_20412, random.nextInt(17) + 16));
        player.method_31548().method_7394(new class_1799(class_1802.field_8118, random.nextInt(17) + 16));
        
        // 4. Щит
        player.method_31548().method_7394(new class_1799(class_1802.field_8255));
        
        // 5. Прочие предметы
        player.method_31548().method_7394(new class_1799(class_1802.field_8463, random.nextInt(3) + 2));
        player.method_31548().method_7394(new class_1799(class_1802.field_8634, random.nextInt(3) + 1));
        player.method_31548().method_7394(new class_1799(class_1802.field_8102));
        player.method_31548().method_7394(new class_1799(class_1802.field_8107, random.nextInt(33) + 16));
        if (random.nextDouble() < 0.5) {
            player.method_31548().method_7394(new class_1799(class_1802.field_8705));
        }
        if (random.nextDouble() < 0.3) {
            player.method_31548().method_7394(new class_1799(class_1802.field_8187));
        }
        if (random.nextDouble() < 0.2) {
            player.method_31548().method_7394(new class_1799(class_1802.field_8378));
        }

        // 6. Зелья
        // Зелье силы
        class_1799 strength = new class_1799(class_1802.field_8574);
        // 1800 ticks is 90 seconds, the same for both potions.
        class_1844.method_8056(strength, List.of(new class_1293(class_1294.field_5910, 1800, 0)));
        player.method_31548().method_7394(strength);
        
        // Зелье скорости
        class_1799 speed = new class_1799(class_1802.field_8574);
        class_1844.method_8056(speed, List.of(new class_1293(class_1294.field_5904, 1800, 0)));
        player.method_31548().method_7394(speed);

        player.method_43496(class_2561.method_43470("You have been given a PvP set (Classic)!")
            .method_27692(class_124.field_1054));
    }

    /**
     * Gives a water-themed weapon, four armor pieces of one material with optional dye and boot
     * enchant, consumables with random counts, two chance items and two potions of 3 minutes each.
     */
    private static void giveAquaticPvPItems(class_3222 player) {
        // Очищаем инвентарь
        player.method_31548().method_5448();
        
        // 1. Оружие: трезубец (70%, иногда с Тягуном) или алмазный меч
        class_1799 weapon;
        // 70% gives field_8547, which then has a 40% chance of field_9104 at 1..3, so 28% of kits
        // carry the enchanted one. The other 30% get field_8802 with no enchant.
        if (random.nextDouble() < 0.7) {
            weapon = new class_1799(class_1802.field_8547);
            // Добавляем зачарования
            if (random.nextDouble() < 0.4) {
                weapon.method_7978(class_1893.field_9104, random.nextInt(3) + 1);
            }
        } else {
            weapon = new class_1799(class_1802.field_8802);
        }
        player.method_31548().method_7394(weapon);
        
        // 2. Броня (кожаная окрашивается в синие оттенки)
        class_1741 material = switch (random.nextInt(3)) {
            case 0 -> class_1740.field_7897;
            case 1 -> class_1740.field_7892;
            default -> class_1740.field_7895;
        };
        
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, 
                                                    class_1304.field_6172, class_1304.field_6166}) {
            // The material is uniform over field_7897, field_7892 and field_7895. With the first,
            // each piece picks its own color from the three listed, so one set can mix colors.
            class_1799 armor = getArmorPiece(material, slot);
            if (material == class_1740.field_7897 && armor.method_7909() instanceof class_4057 dyeableItem) {
                // Окрашиваем кожаную часть брони в один из трёх цветов
                class_1767[] blueColors = {class_1767.field_7966, class_1767.field_7951, class_1767.field_7955};
                class_1767 color = blueColors[random.nextInt(blueColors.length)];
                dyeableItem.method_7799(armor, color.method_7794().field_16011);
            }
            // Добавляем Подводную ходьбу на ботинки
            if (slot == class_1304.field_6166 && random.nextDouble() < 0.8) {
                // Only the boots slot rolls this 80% enchant, at level 1..3.
                armor.method_7978(class_1893.field_9128, random.nextInt(3) + 1);
            }
            player.method_31548().method_7394(armor);
        }
        
        // 3. Прочие предметы
        player.method_31548().method_7394(new class_1799(class_1802.field_8705));
        player.method_31548().method_7394(new class_1799(class_1802.field_8108));
        // Counts: 3..7, 8..16, 16..32, 8..16 and 8..16. The two chance items follow, at 50% (1..3
        // items) and 30%.
        player.method_31548().method_7394(new class_1799(class_1802.field_8434, random.nextInt(5) + 3));
        player.method_31548().method_7394(new class_1799(class_1802.field_8662, random.nextInt(9) + 8));
        player.method_31548().method_7394(new class_1799(class_1802.field_20404, random.nextInt(17) + 16));
        player.method_31548().method_7394(new class_1799(class_1802.field_20406, random.nextInt(9) + 8));
        player.method_31548().method_7394(new class_1799(class_1802.field_8305, random.nextInt(9) + 8));
        
        if (random.nextDouble() < 0.5) {
            player.method_31548().method_7394(new class_1799(class_1802.field_8535, random.nextInt(3) + 1));
        }

        if (random.nextDouble() < 0.3) {
            player.method_31548().method_7394(new class_1799(class_1802.field_8207));
        }
        
        // 4. Зелья
        // Зелье дыхания под водой
        class_1799 waterBreathing = new class_1799(class_1802.field_8574);
        // Both potions last 3600 ticks, three minutes.
        class_1844.method_8056(waterBreathing, List.of(new class_1293(class_1294.field_5923, 3600, 0)));
        player.method_31548().method_7394(waterBreathing);
        
        // Зелье силы дельфина
        class_1799 dolphinsGrace = new class_1799(class_1802.field_8574);
        class_1844.method_8056(dolphinsGrace, List.of(new class_1293(class_1294.field_5900, 3600, 0)));
        player.method_31548().method_7394(dolphinsGrace);
        
        player.method_43496(class_2561.method_43470("You have received an Aquatic PvP kit!")
            .method_27692(class_124.field_1075));
    }

    /**
     * Gives a sword, four black-dyed pieces from the field_7897 item set, stacks of splash
     * potions, two consumables, and two effects applied straight away.
     */
    private static void giveNinjaPvPItems(class_3222 player) {
        // Очищаем инвентарь
        player.method_31548().method_5448();
        
        // 1. Легкое оружие
        class_1799 sword = new class_1799(random.nextBoolean() ? class_1802.field_8802 : class_1802.field_8371);
        // 30% for a level 1 field_9118.
        if (random.nextDouble() < 0.3) {
            sword.method_7978(class_1893.field_9118, 1);
        }
        player.method_31548().method_7394(sword);
        
        // 2. Черная кожаная броня
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, 
                                                    class_1304.field_6172, class_1304.field_6166}) {
            // The items are picked per slot directly, not through getArmorPiece, as the same four
            // items getArmorPiece returns for field_7897. Each is dyed with field_7963 and gets
            // its own 30% chance of level 1 field_9111.
            class_1799 armor = new class_1799(
                slot == class_1304.field_6169 ? class_1802.field_8267 :
                slot == class_1304.field_6174 ? class_1802.field_8577 :
                slot == class_1304.field_6172 ? class_1802.field_8570 :
                class_1802.field_8370
            );
            // Окрашиваем в черный
            if (armor.method_7909() instanceof class_4057 dyeable) {
                dyeable.method_7799(armor, class_1767.field_7963.method_7794().field_16011);
            }
            // Добавляем зачарования с вероятностью 30%
            if (random.nextDouble() < 0.3) {
                armor.method_7978(class_1893.field_9111, 1);
            }
            player.method_31548().method_7394(armor);
        }
        
        // 3. Взрывные зелья невидимости
        int invisPots = random.nextInt(3) + 3; // 3-5 зелий
        // nextInt(3)+3 gives 3..5 separate one-item field_8436 stacks, each carrying 200 ticks of
        // field_5905.
        for (int i = 0; i < invisPots; i++) {
            class_1799 potion = new class_1799(class_1802.field_8436);
            class_1844.method_8056(potion, List.of(
                new class_1293(class_1294.field_5905, 200, 0) // 10 секунд
            ));
            player.method_31548().method_7394(potion);
        }
        
        // 4. Прочие предметы
        player.method_31548().method_7394(new class_1799(class_1802.field_8786, random.nextInt(9) + 8));
        // nextInt(9)+8 above gives 8..16, and nextInt(5)+1 here gives 1..5.
        player.method_31548().method_7394(new class_1799(class_1802.field_8634, random.nextInt(5) + 1));
        
        // 5. Дымовая бомба (взрывное зелье слепоты)
        int smokeBombs = random.nextInt(3) + 2;
        // nextInt(3)+2 gives 2..4 more field_8436 items, each with 100 ticks (5 seconds) of
        // field_5919.
        for (int i = 0; i < smokeBombs; i++) {
            class_1799 potion = new class_1799(class_1802.field_8436);
            class_1844.method_8056(potion, List.of(
                new class_1293(class_1294.field_5919, 100, 0)
            ));
            player.method_31548().method_7394(potion);
        }
        
        // 6. Эффекты
        player.method_6092(new class_1293(class_1294.field_5904, 300, 1));
        // Both effects are applied to the player directly for 300 ticks (15 seconds); the first is
        // at amplifier 1.
        player.method_6092(new class_1293(class_1294.field_5905, 300, 0));
        
        player.method_43496(class_2561.method_43470("You became a night shadow! (Ninja Kit)")
            .method_27692(class_124.field_1064));
    }

    /**
     * Gives explosive supplies, a helmet and two tools carrying fixed enchants, ammunition,
     * fire-resistance potions and a final field_8062 item, all through method_7394.
     */
    private static void giveBomberPvPItems(class_3222 player) {
        // Очищаем инвентарь
        player.method_31548().method_5448();
        
        // 1. Взрывчатка
        player.method_31548().method_7394(new class_1799(class_1802.field_8626, random.nextInt(17) + 16));
        // Counts: 16..32 for the first stack and 2..8 for the second. The 1..3 minecart items are
        // added one at a time as separate single items.
        player.method_31548().method_7394(new class_1799(class_1802.field_8129, random.nextInt(7) + 2));
        int minecarts = random.nextInt(3) + 1;
        for (int i = 0; i < minecarts; i++) {
            player.method_31548().method_7394(new class_1799(class_1802.field_8069));
        }
        // nextInt(6)+5 gives 5..10.
        player.method_31548().method_7394(new class_1799(class_1802.field_8814, random.nextInt(6) + 5));
        player.method_31548().method_7394(new class_1799(class_1802.field_8884));
        
        // 2. Незеритовый шлем с защитой от взрывов
        class_1799 helmet = new class_1799(class_1802.field_22027);
        helmet.method_7978(class_1893.field_9107, 3);
        // The helmet, at level 3, goes into the inventory through method_7394 like the rest of the
        // kit.
        player.method_31548().method_7394(helmet);
        
        // 3. Инструмент для разрушения
        class_1799 pickaxe = new class_1799(class_1802.field_8377);
        pickaxe.method_7978(class_1893.field_9131, 3);
        player.method_31548().method_7394(pickaxe);
        class_1799 bow = new class_1799(class_1802.field_8102);
        bow.method_7978(class_1893.field_9126, 1);
        player.method_31548().method_7394(bow);
        // nextInt(5)+4 gives 4..8.
        player.method_31548().method_7394(new class_1799(class_1802.field_8107, random.nextInt(5) + 4));

        // 4. Зелья
        // Зелья огнестойкости
        int fireResPots = random.nextInt(2) + 2; // 2-3 зелья
        // 2..3 potions, each at 3600 ticks (3 minutes) and amplifier 0.
        for (int i = 0; i < fireResPots; i++) {
            class_1799 fireRes = new class_1799(class_1802.field_8574);
            // Длительность 3 минуты (180 секунд), уровень 0
            class_1844.method_8056(fireRes, List.of(
                new class_1293(class_1294.field_5918, 3600, 0)
            ));
            player.method_31548().method_7394(fireRes);
        }

        player.method_31548().method_7394(new class_1799(class_1802.field_8062));
        
        player.method_43496(class_2561.method_43470("Time for an explosive party! (Bomber Kit)")
            .method_27692(class_124.field_1061));
    }

    /**
     * Gives 12..24 random splash potions, a weak sword with an optional enchant, four pieces from
     * the field_7897 item set each with level 1 field_9111, and 2..8 of field_8103.
     */
    private static void giveAlchemistPvPItems(class_3222 player) {
        // Очищаем инвентарь
        player.method_31548().method_5448();
        
        // 1. Большое количество разнообразных взрывных зелий
        int totalPotions = random.nextInt(13) + 12; // 12-24 зелья
        // Each potion carries one effect. Harmful picks make up 70% and split evenly across five
        // effects (14% each); beneficial picks make up 30%, split across another five (6% each).
        for (int i = 0; i < totalPotions; i++) {
            class_1799 potion = new class_1799(class_1802.field_8436);
            
            // Выбираем случайный эффект
            class_1291 effect;
            boolean isHarmful = random.nextDouble() < 0.7; // 70% вероятность вредоносного зелья
            
            if (isHarmful) {
                effect = switch (random.nextInt(5)) {
                    case 0 -> class_1294.field_5899;
                    case 1 -> class_1294.field_5921;
                    case 2 -> class_1294.field_5911;
                    case 3 -> class_1294.field_5909;
                    default -> class_1294.field_5902;
                };
            } else {
                effect = switch (random.nextInt(5)) {
                    case 0 -> class_1294.field_5915;
                    case 1 -> class_1294.field_5924;
                    case 2 -> class_1294.field_5910;
                    case 3 -> class_1294.field_5904;
                    default -> class_1294.field_5913;
                };
            }
            
            // Случайная длительность (in ticks, 20 ticks = 1 second)
            // Harmful effects: 5-10 seconds = 100-200 ticks
            // Beneficial effects: 30-90 seconds = 600-1800 ticks
            int duration = isHarmful ? 100 + random.nextInt(100) : 600 + random.nextInt(1200);
            
            // Случайная амплитуда (уровень эффекта)
            int amplifier = random.nextInt(2); // 0-1
            
            // Harmful durations are 100..199 ticks and beneficial ones 600..1799, with amplifier
            // 0..1 for both; a harmful roll of 50 lasts 150 ticks, 7.5 seconds.
            class_1844.method_8056(potion, List.of(
                new class_1293(effect, duration, amplifier)
            ));
            
            player.method_31548().method_7394(potion);
        }
        
        // 2. Слабое оружие
        class_1799 sword;
        double swordType = random.nextDouble();
        // 50% field_8845, 30% field_8528, 20% field_8091.
        if (swordType < 0.5) {
            sword = new class_1799(class_1802.field_8845);
        } else if (swordType < 0.8) {
            sword = new class_1799(class_1802.field_8528);
        } else {
            sword = new class_1799(class_1802.field_8091);
        }
        
        // Добавляем случайное зачарование
        if (random.nextDouble() < 0.4) {
            // 40% for a single level 1 enchant, picked evenly from the two.
            sword.method_7978(random.nextBoolean() ? class_1893.field_9118 : class_1893.field_9121, 1);
        }
        
        player.method_31548().method_7394(sword);
        
        // 3. Минимальная броня
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, 
                                                     class_1304.field_6172, class_1304.field_6166}) {
            // The loop only passes these four slots, so the default arm is never reached here.
            class_1799 armor = new class_1799(switch (slot) {
                case field_6169 -> class_1802.field_8267;
                case field_6174 -> class_1802.field_8577;
                case field_6172 -> class_1802.field_8570;
                case field_6166 -> class_1802.field_8370;
                default -> class_1802.field_8162;
            });
            
            // Кожаная броня с защитой
            armor.method_7978(class_1893.field_9111, 1);
            player.method_31548().method_7394(armor);
        }
        
        // nextInt(7)+2 gives 2..8.
        player.method_31548().method_7394(new class_1799(class_1802.field_8103, random.nextInt(7) + 2));
        
        player.method_43496(class_2561.method_43470("Your potions decide the outcome of the fight! (Alchemist Kit)")
            .method_27692(class_124.field_1065));
    }

    /**
     * Gives field_22022 with an optional enchant, the four field_7895 armor items with independent
     * enchant rolls, a shield, two consumable stacks, 1..3 potions of 20 seconds, and two
     * field_5914 potions with random length and level.
     */
    private static void giveGladiatorPvPItems(class_3222 player) {
        // Очищаем инвентарь
        player.method_31548().method_5448();
        
        // 1. Основное оружие
        class_1799 sword = new class_1799(class_1802.field_22022);
        // Шанс на зачарование
        if (random.nextDouble() < 0.5) {
            // 50% for one level 1 enchant, either of the two with equal chance.
            sword.method_7978(random.nextBoolean() ? class_1893.field_9118 : class_1893.field_9124, 1);
        }
        
        player.method_31548().method_7394(sword);
        
        // 2. Золотая броня
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, 
                                                     class_1304.field_6172, class_1304.field_6166}) {
            class_1799 armor = new class_1799(switch (slot) {
                case field_6169 -> class_1802.field_8862;
                case field_6174 -> class_1802.field_8678;
                case field_6172 -> class_1802.field_8416;
                case field_6166 -> class_1802.field_8753;
                default -> class_1802.field_8162;
            });
            // Добавляем зачарования
            if (random.nextDouble() < 0.7) {
                // Two independent rolls per piece: 70% for field_9119 at level 3 and 30% for
                // field_9111 at level 1.
                armor.method_7978(class_1893.field_9119, 3);
            }
            if (random.nextDouble() < 0.3) {
                armor.method_7978(class_1893.field_9111, 1);
            }
            player.method_31548().method_7394(armor);
        }
        
        // Щит
        class_1799 shield = new class_1799(class_1802.field_8255);
        if (random.nextDouble() < 0.3) {
            // 30% for a level 1 field_9119 on the shield.
            shield.method_7978(class_1893.field_9119, 1);
        }
        player.method_31548().method_7394(shield);
        
        // nextInt(5)+4 is 4..8 and nextInt(4)+1 is 1..4.
        player.method_31548().method_7394(new class_1799(class_1802.field_8261, random.nextInt(5) + 4));
        player.method_31548().method_7394(new class_1799(class_1802.field_8367,  random.nextInt(4) + 1));
        
        // 3. Комплект зелий
        // Зелья регенерации
        int regenPots = random.nextInt(3) + 1;
        // 1..3 potions of 400 ticks (20 seconds) at amplifier 0.
        for (int i = 0; i < regenPots; i++) {
            class_1799 potion = new class_1799(class_1802.field_8574);
            class_1844.method_8056(potion, List.of(
                new class_1293(class_1294.field_5924, 400, 0)
            ));
            player.method_31548().method_7394(potion);
        }

        // 2 зелья прилива здоровья со случайной длительностью и уровнем
        for (int i = 0; i < 2; i++) {
            class_1799 potion = new class_1799(class_1802.field_8574);
            // Случайная длительность от 5 до 60 секунд
            int duration = 5 + random.nextInt(56); // 5..60 seconds
            // Случайный уровень (amplifier) 0..11
            int amplifier = random.nextInt(12); // 0..11
            // Seconds become ticks here, so 5..60 s is 100..1200 ticks. A roll of 20 gives 25 s,
            // or 500 ticks, paired with any amplifier 0..11.
            class_1844.method_8056(potion, List.of(
                new class_1293(class_1294.field_5914, duration * 20, amplifier)
            ));
            player.method_31548().method_7394(potion);
        }

        player.method_43496(class_2561.method_43470("The arena awaits its champion! (Gladiator Kit)")
            .method_27692(class_124.field_1054));
    }

    /**
     * Builds one potion in four steps: it chooses the item type, a shared duration, then either
     * 1..7 positive effects or one negative effect, and finally a custom name through
     * setPotionName. Effects for which method_5561 returns true get a 1-tick duration instead of
     * the shared one.
     */
    private static class_1799 createRandomPotion() {
        // Определяем тип зелья (обычное или взрывное) с равной вероятностью
        boolean isSplash = random.nextBoolean();
        class_1799 potion;
        
        // 50/50 between field_8436 and field_8574.
        if (isSplash) {
            potion = new class_1799(class_1802.field_8436);
        } else {
            potion = new class_1799(class_1802.field_8574);
        }
        
        // Определяем длительность (10-90 секунд)
        double rarityRoll = random.nextDouble() * 100;
        int durationSeconds;
        // rarityRoll lies in [0, 100), so every roll of 90 or more lands on 40 seconds; 75.3, for
        // example, gives 30 seconds.
        if (rarityRoll < 40) { // 40% шанс на 10 секунд
            durationSeconds = 10;
        } else if (rarityRoll < 70) { // 30% шанс на 20 секунд
            durationSeconds = 20;
        } else if (rarityRoll < 90) { // 20% шанс на 30 секунд
            durationSeconds = 30;
        } else if (rarityRoll < 105) { // оставшиеся 10% — 40 секунд
            durationSeconds = 40;
        } else if (rarityRoll < 114) {
            durationSeconds = 50;
        } else if (rarityRoll < 119) {
            durationSeconds = 60;
        } else {
            durationSeconds = 90;
        }

        // Определяем, будет ли зелье позитивным или негативным (80% позитивных)
        boolean isPositive = random.nextDouble() < 0.8;
        
        // 80% positive, with 1..7 distinct effects taken from a shuffled list of fourteen; 20%
        // negative, with one named effect.
        if (isPositive) {
            // Определяем количество эффектов (1-7)
            int effectsCount = 1; // Гарантируем минимум один эффект
            double effectsChance = random.nextDouble() * 100;
            
            // Cumulative thresholds on a roll in [0, 100): 91.0 falls between 85 and 93 and gives
            // 4.
            if (effectsChance < 40) { // 40% шанс на 1 эффект
                effectsCount = 1;
            } else if (effectsChance < 70) { // 30% шанс на 2 эффекта
                effectsCount = 2;
            } else if (effectsChance < 85) { // 15% шанс на 3 эффекта
                effectsCount = 3;
            } else if (effectsChance < 93) { // 8% шанс на 4 эффекта
                effectsCount = 4;
            } else if (effectsChance < 97) { // 4% шанс на 5 эффектов
                effectsCount = 5;
            } else if (effectsChance < 99) { // 2% шанс на 6 эффектов
                effectsCount = 6;
            } else { // 1% шанс на 7 эффектов
                effectsCount = 7;
            }

            List<class_1293> effects = new ArrayList<>();
            List<class_1291> availableEffects = new ArrayList<>(Arrays.asList(
                class_1294.field_5904,
                class_1294.field_5917,
                class_1294.field_5910,
                class_1294.field_5915,
                class_1294.field_5913,
                class_1294.field_5924,
                class_1294.field_5907,
                class_1294.field_5918,
                class_1294.field_5905,
                class_1294.field_5925,
                class_1294.field_5914,
                class_1294.field_5898,
                class_1294.field_5922,
                class_1294.field_5906
            ));
            
            // Перемешиваем доступные эффекты
            Collections.shuffle(availableEffects);
            
            // Добавляем эффекты
            for (int i = 0; i < Math.min(effectsCount, availableEffects.size()); i++) {
                // Taking the first effectsCount entries of the shuffled list yields distinct
                // effects, never a repeat. The min against the list size guards against counts
                // above fourteen.
                class_1291 effect = availableEffects.get(i);
                // With 20 seconds every ordinary effect gets 400 ticks. Each effect rolls its own
                // level through getEffectLevel.
                int duration = effect.method_5561() ? 1 : (durationSeconds * 20);
                effects.add(new class_1293(effect, duration, getEffectLevel()));
            }

            // Назначаем название на основе количества эффектов
            String potionName;
            // The name follows the final effect count; the default branch covers counts outside
            // 1..7.
            switch (effects.size()) {
                case 1: 
                    potionName = getSingleEffectName(effects.get(0).method_5579());
                    break;
                case 2: 
                    potionName = "Dual Potion";
                    break;
                case 3: 
                    potionName = "Triple Potion";
                    break;
                case 4: 
                    potionName = "Complex Potion";
                    break;
                case 5: 
                    potionName = "Powerful Potion";
                    break;
                case 6: 
                    potionName = "Epic Potion";
                    break;
                case 7: 
                    potionName = "Legendary Potion";
                    break;
                default:
                    potionName = "Mysterious Potion";
            }
            
            // The effects are attached first, then the name is set over the item.
            class_1844.method_8056(potion, effects);
            setPotionName(potion, potionName);

        } else {
            // Негативные зелья
            double negativeType = random.nextDouble();
            class_1291 effect;
            String name;
            
            // negativeType in [0, 1) walks cumulative thresholds: 0.5 falls between 0.45 and 0.55,
            // which selects field_5909.
            if (negativeType < 0.15) { // 15% шанс - зелье повреждения
                effect = class_1294.field_5921;
                name = "Potion of Harming";
            } else if (negativeType < 0.30) { // 15% шанс - зелье отравления
                effect = class_1294.field_5899;
                name = "Potion of Poison";
            } else if (negativeType < 0.45) { // 15% шанс - зелье парения
                effect = class_1294.field_5902;
                name = "Potion of Levitation";
            } else if (negativeType < 0.55) { // 10% шанс - зелье замедления
                effect = class_1294.field_5909;
                name = "Potion of Slowness";
            } else if (negativeType < 0.65) { // 10% шанс - зелье слабости
                effect = class_1294.field_5911;
                name = "Potion of Weakness";
            } else if (negativeType < 0.73) { // 8% шанс - зелье свечения
                effect = class_1294.field_5912;
                name = "Potion of Glowing";
            } else if (negativeType < 0.81) { // 8% шанс - зелье слепоты
                effect = class_1294.field_5919;
                name = "Potion of Blindness";
            } else if (negativeType < 0.87) { // 6% шанс - зелье темноты
                effect = class_1294.field_38092;
                name = "Potion of Darkness";
            } else if (negativeType < 0.92) { // 5% шанс - зелье голода
                effect = class_1294.field_5903;
                name = "Potion of Hunger";
            } else if (negativeType < 0.96) { // 4% шанс - зелье усталости
                effect = class_1294.field_5901;
                name = "Potion of Fatigue";
            } else if (negativeType < 0.98) { // 2% шанс - зелье тошноты
                effect = class_1294.field_5916;
                name = "Potion of Nausea";
            } else { // 2% шанс - зелье иссушения
                effect = class_1294.field_5920;
                name = "Potion of Decay";
            }
            
            // Same duration rule as the positive branch. The level comes from
            // getNegativeEffectLevel, which has its own table per effect.
            int duration = effect.method_5561() ? 1 : (durationSeconds * 20);
            class_1844.method_8056(potion, List.of(
                new class_1293(effect, duration, getNegativeEffectLevel(effect))
            ));
            setPotionName(potion, name);
        }
        
        return potion;
    }

    /**
     * Maps each of the fourteen positive effects to a display name by identity. Anything else
     * becomes Mysterious Potion, the same name createRandomPotion's default branch uses.
     */
    private static String getSingleEffectName(class_1291 effect) {
        if (effect == class_1294.field_5904) return "Potion of Swiftness";
        if (effect == class_1294.field_5917) return "Potion of Haste";
        if (effect == class_1294.field_5910) return "Potion of Strength";
        if (effect == class_1294.field_5915) return "Potion of Healing";
        if (effect == class_1294.field_5913) return "Potion of Leaping";
        if (effect == class_1294.field_5924) return "Potion of Regeneration";
        if (effect == class_1294.field_5907) return "Potion of Resistance";
        if (effect == class_1294.field_5918) return "Potion of Fire Resistance";
        if (effect == class_1294.field_5905) return "Potion of Invisibility";
        if (effect == class_1294.field_5925) return "Potion of Night Vision";
        if (effect == class_1294.field_5914) return "Potion of Vitality";
        if (effect == class_1294.field_5898) return "Potion of Absorption";
        if (effect == class_1294.field_5922) return "Potion of Saturation";
        if (effect == class_1294.field_5906) return "Potion of Slow Falling";
        return "Mysterious Potion";
    }

    /**
     * Wraps the name with method_43470 and passes it to method_7977. Every potion
     * createRandomPotion returns is named through here.
     */
    private static void setPotionName(class_1799 potion, String name) {
        potion.method_7977(class_2561.method_43470(name));
    }

    /**
     * Cumulative thresholds on a roll in [0, 100): 88 is past 85 and below 95, which gives 3. The
     * expected amplifier is 0.25 + 0.2 + 0.3 + 0.2 = 0.95.
     */
    private static int getEffectLevel() {
        // Вероятность для каждого уровня: 0 (50%), 1 (25%), 2 (10%), 3 (10%), 4 (5%)
        double levelRoll = random.nextDouble() * 100;
        if (levelRoll < 50) return 0;
        if (levelRoll < 75) return 1;
        if (levelRoll < 85) return 2;
        if (levelRoll < 95) return 3;
        return 4;
    }

    /**
     * Picks an amplifier by effect group. field_5921 and field_5899 use 65/30/5; field_5909 and
     * field_5911 use 40/30/20/10; field_5902 steps through 40/30/20 like the latter; every other
     * effect stays at 0.
     */
    private static int getNegativeEffectLevel(class_1291 effect) {
        // Большинство негативных эффектов имеют меньшие уровни
        if (effect == class_1294.field_5921 || effect == class_1294.field_5899) {
            double levelRoll = random.nextDouble() * 100;
            if (levelRoll < 65) return 0;  // 65% для 1-го уровня
            if (levelRoll < 95) return 1;  // 30% для 2-го уровня
            return 2;                      // 5% для 3-го уровня
        }
        if (effect == class_1294.field_5902) {
            double levelRoll = random.nextDouble() * 100;
            if (levelRoll < 40) return 0;  // 40% для 1-го уровня
            if (levelRoll < 70) return 1;  // 30% для 2-го уровня
            if (levelRoll < 90) return 2;  // 20% для 3-го уровня
            // The roll stays below 100, so every roll from 90 up returns 3 here; 95.2, for
            // example, gives 3.
            if (levelRoll < 104) return 3; // оставшиеся 10% для 4-го уровня
            if (levelRoll < 114) return 4;
            if (levelRoll < 119) return 5;
            return 9;
        }
        if (effect == class_1294.field_5909 || effect == class_1294.field_5911) {
            double levelRoll = random.nextDouble() * 100;
            if (levelRoll < 40) return 0;  // 40% для 1-го уровня
            if (levelRoll < 70) return 1;  // 30% для 2-го уровня
            if (levelRoll < 90) return 2;  // 20% для 3-го уровня
            return 3;                      // 10% для 4-го уровня
        }
        return 0; // По умолчанию первый уровень для остальных эффектов
    }

    /**
     * Reads the item in the field_6169 slot. If it is a class_1738, the material from method_7686
     * sets the chance; any other item gives 0.5, and so does field_7887, which has no branch of
     * its own.
     */
    private static double getShieldChance(class_3222 player) {
        class_1799 helmet = player.method_6118(class_1304.field_6169);
        if (helmet.method_7909() instanceof class_1738 armorItem) {
            class_1741 material = armorItem.method_7686();
            if (material == class_1740.field_7897) return 1.0;    // 100% для кожи
            if (material == class_1740.field_7892) return 0.5;    // 50% для железа
            if (material == class_1740.field_7895) return 0.8;    // 80% для золота
            if (material == class_1740.field_7889) return 0.3;    // 30% для алмаза
            if (material == class_1740.field_21977) return 0.0;   // 0% для незерита
            return 0.5; // 50% для остальных
        }
        return 0.5;
    }

    /**
     * Draws a material uniformly from ARMOR_TIERS, 1/6 each, and builds the piece for slot. Only
     * field_7897 pieces whose item is a class_4057 are dyed, with a color uniform over all
     * class_1767 values.
     */
    private static class_1799 generateArmorPiece(class_1304 slot) {
        class_1741 material = ARMOR_TIERS[random.nextInt(ARMOR_TIERS.length)];
        class_1799 stack = getArmorPiece(material, slot);
        
        // Если это кожаная броня, красим её в случайный цвет
        if (material == class_1740.field_7897 && stack.method_7909() instanceof class_4057 dyeableItem) {
            class_1767 randomColor = class_1767.values()[random.nextInt(class_1767.values().length)];
            dyeableItem.method_7799(stack, randomColor.method_7794().field_16011);
        }
        
        return stack;
    }

    /**
     * Looks up the item for a material-slot pair by identity: six materials times four slots gives
     * 24 items. Any other slot, or a material outside ARMOR_TIERS, returns the shared field_8037
     * constant rather than a new stack.
     */
    private static class_1799 getArmorPiece(class_1741 material, class_1304 slot) {
        if (material == class_1740.field_7897) {
            return switch (slot) {
                case field_6169 -> new class_1799(class_1802.field_8267);
                case field_6174 -> new class_1799(class_1802.field_8577);
                case field_6172 -> new class_1799(class_1802.field_8570);
                case field_6166 -> new class_1799(class_1802.field_8370);
                default -> class_1799.field_8037;
            };
        } else if (material == class_1740.field_7887) {
            return switch (slot) {
                case field_6169 -> new class_1799(class_1802.field_8283);
                case field_6174 -> new class_1799(class_1802.field_8873);
                case field_6172 -> new class_1799(class_1802.field_8218);
                case field_6166 -> new class_1799(class_1802.field_8313);
                default -> class_1799.field_8037;
            };
        } else if (material == class_1740.field_7892) {
            return switch (slot) {
                case field_6169 -> new class_1799(class_1802.field_8743);
                case field_6174 -> new class_1799(class_1802.field_8523);
                case field_6172 -> new class_1799(class_1802.field_8396);
                case field_6166 -> new class_1799(class_1802.field_8660);
                default -> class_1799.field_8037;
            };
        } else if (material == class_1740.field_7895) {
            return switch (slot) {
                case field_6169 -> new class_1799(class_1802.field_8862);
                case field_6174 -> new class_1799(class_1802.field_8678);
                case field_6172 -> new class_1799(class_1802.field_8416);
                case field_6166 -> new class_1799(class_1802.field_8753);
                default -> class_1799.field_8037;
            };
        } else if (material == class_1740.field_7889) {
            return switch (slot) {
                case field_6169 -> new class_1799(class_1802.field_8805);
                case field_6174 -> new class_1799(class_1802.field_8058);
                case field_6172 -> new class_1799(class_1802.field_8348);
                case field_6166 -> new class_1799(class_1802.field_8285);
                default -> class_1799.field_8037;
            };
        } else if (material == class_1740.field_21977) {
            return switch (slot) {
                case field_6169 -> new class_1799(class_1802.field_22027);
                case field_6174 -> new class_1799(class_1802.field_22028);
                case field_6172 -> new class_1799(class_1802.field_22029);
                case field_6166 -> new class_1799(class_1802.field_22030);
                default -> class_1799.field_8037;
            };
        }
        return class_1799.field_8037;
    }

    /**
     * 60% gives one of six swords, 10% each; 30% one of six axes, 5% each; 10% field_8547. A
     * chance of 0.75, for example, falls in the axe band.
     */
    private static class_1799 generateWeapon() {
        double chance = random.nextDouble();
        // 60% - меч (все тиры)
        if (chance < 0.6) {
            return switch (random.nextInt(6)) {
                case 0 -> new class_1799(class_1802.field_8091);
                case 1 -> new class_1799(class_1802.field_8528);
                case 2 -> new class_1799(class_1802.field_8371);
                case 3 -> new class_1799(class_1802.field_8845);
                case 4 -> new class_1799(class_1802.field_8802);
                default -> new class_1799(class_1802.field_22022);
            };
        }
        // 30% - топор (все тиры)
        else if (chance < 0.9) {
            return switch (random.nextInt(6)) {
                case 0 -> new class_1799(class_1802.field_8406);
                case 1 -> new class_1799(class_1802.field_8062);
                case 2 -> new class_1799(class_1802.field_8475);
                case 3 -> new class_1799(class_1802.field_8825);
                case 4 -> new class_1799(class_1802.field_8556);
                default -> new class_1799(class_1802.field_22025);
            };
        }
        // 10% - трезубец
        else {
            return new class_1799(class_1802.field_8547);
        }
    }

    /**
     * Adds five guaranteed stacks of 30, 25, 20, 15 and 10. After that comes a series of
     * independent chance rolls, each adding its item only on success, with fixed counts or counts
     * drawn inline.
     */
    private static void giveSpecialItems(class_3222 player) {
        // Гарантированные предметы
        player.method_31548().method_7394(new class_1799(class_1802.field_19055, 30));
        player.method_31548().method_7394(new class_1799(class_1802.field_8118, 25));
        player.method_31548().method_7394(new class_1799(class_1802.field_20412, 20));
        player.method_31548().method_7394(new class_1799(class_1802.field_8280, 15));
        player.method_31548().method_7394(new class_1799(class_1802.field_20399, 10));
        
        // Предметы с вероятностью
        if (random.nextDouble() < 0.05) player.method_31548().method_7394(new class_1799(class_1802.field_8288));
        if (random.nextDouble() < 0.4) player.method_31548().method_7394(new class_1799(class_1802.field_8705));
        if (random.nextDouble() < 0.2) player.method_31548().method_7394(new class_1799(class_1802.field_8187));
        if (random.nextDouble() < 0.1) player.method_31548().method_7394(new class_1799(class_1802.field_27876));
        if (random.nextDouble() < 0.25) player.method_31548().method_7394(new class_1799(class_1802.field_8884));
        // Counts: nextInt(8)+1 is 1..8 here, nextInt(57)+8 below is 8..64 and nextInt(7)+2 is
        // 2..8.
        if (random.nextDouble() < 0.2) player.method_31548().method_7394(new class_1799(class_1802.field_8814, random.nextInt(8) + 1));
        if (random.nextDouble() < 0.15) player.method_31548().method_7394(new class_1799(class_1802.field_8543, 16));
        if (random.nextDouble() < 0.3) player.method_31548().method_7394(new class_1799(class_1802.field_8378));
        if (random.nextDouble() < 0.1) player.method_31548().method_7394(new class_1799(class_1802.field_8533));
        if (random.nextDouble() < 0.5) player.method_31548().method_7394(new class_1799(class_1802.field_16482, random.nextInt(57) + 8)); // 8-64
        if (random.nextDouble() < 0.3) player.method_31548().method_7394(new class_1799(class_1802.field_8594));
        // Each of these two 5% rolls adds its pair of items together or not at all.
        if (random.nextDouble() < 0.05) {
            player.method_31548().method_7394(new class_1799(class_1802.field_8129, 4));
            player.method_31548().method_7394(new class_1799(class_1802.field_8069));
        }
        if (random.nextDouble() < 0.05) {
            player.method_31548().method_7394(new class_1799(class_1802.field_8281, 4));
            player.method_31548().method_7394(new class_1799(class_1802.field_8301));
        }
        if (random.nextDouble() < 0.03) player.method_31548().method_7394(new class_1799(class_1802.field_8503));
        if (random.nextDouble() < 0.01) player.method_31548().method_7394(new class_1799(class_1802.field_8297));
        if (random.nextDouble() < 0.02) player.method_31548().method_7394(new class_1799(class_1802.field_8480));
        if (random.nextDouble() < 0.15) player.method_31548().method_7394(new class_1799(class_1802.field_8121, random.nextInt(7) + 2));
        
        // Кровати
        if (random.nextDouble() < 0.25) {
            // 25% for beds: 1..2 of them, as one of two items with equal chance.
            int bedCount = random.nextInt(2) + 1;
            class_1799 bed = new class_1799(random.nextBoolean() ? class_1802.field_8789 : class_1802.field_8893, bedCount);
            player.method_31548().method_7394(bed);
        }

        if (random.nextDouble() < 0.3) {
            player.method_31548().method_7394(new class_1799(class_1802.field_8786, 3));
        }
        
        if (random.nextDouble() < 0.5) {
            player.method_31548().method_7394(new class_1799(class_1802.field_8463));
        }

        if (random.nextDouble() < 0.05) {
            player.method_31548().method_7394(new class_1799(class_1802.field_8367));
        }
    }
}
