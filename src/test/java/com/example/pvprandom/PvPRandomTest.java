/*
 * Runs the mod's pvprandom commands end to end, as players and as the console would type them.
 * Each test builds a fresh server with players Steve and Alex, makes Steve an operator, and sends
 * command lines through the server's dispatcher. Results are read back from player inventories,
 * active effects, messages and positions, and from the world's block map, scoreboard and border.
 * Timed parts of a command are checked in three steps: sleep past the delay, confirm nothing has
 * changed yet, then call server.tick() or the end-of-tick event so the queued work runs. The
 * helpers stacks and matching turn an inventory into non-empty stacks filtered by a full-id regex,
 * and the armour helpers assert one piece per slot.
 */
package com.example.pvprandom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1741;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test starts the mod as the stand-in server does, with Steve an operator, and types the commands as a player would. */
class PvPRandomTest {
    /**
     * Full-id pattern for the four armour pieces, e.g. "minecraft:netherite_helmet"; it needs the
     * leading .* because matching tests the whole id.
     */
    private static final String ARMOUR = ".*_(helmet|chestplate|leggings|boots)";
    /**
     * Colour that every armour piece of the ninja kit must carry, compared with each stack's color
     * field.
     */
    private static final int BLACK = 0x191919;

    private MinecraftServer server;
    /**
     * Fetched once per test, after the op command, from the server built in start; these fields
     * are not refreshed when server is replaced.
     */
    private class_3222 steve;
    private class_3222 alex;

    @BeforeEach
    void start() throws Exception {
        server = MinecraftServer.start("Steve", "Alex");
        // Only Steve is made operator, so Alex is refused operator-only nodes until a test runs
        // "op Alex".
        run("console", "op Steve");
        steve = server.source("Steve").method_9207();
        alex = server.source("Alex").method_9207();
    }

    /**
     * Gives the command's own return value, which the tests read as a result: 1 on success, 0 on a
     * reported error, 2 for a two-player allstart. Parse errors come out as CommandSyntaxException
     * instead.
     */
    private int run(String player, String command) throws CommandSyntaxException {
        return server.dispatcher.execute(command, server.source(player));
    }

    private static List<class_1799> stacks(class_3222 player) {
        List<class_1799> stacks = new ArrayList<>();
        // Walks every slot up to method_5439 and keeps only stacks whose method_7947 is above
        // zero, so empty slots never appear; the list is read at call time, so call this after the
        // command under test.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            if (player.method_31548().method_5438(slot).method_7947() > 0) {
                stacks.add(player.method_31548().method_5438(slot));
            }
        }
        return stacks;
    }

    private static List<class_1799> matching(List<class_1799> stacks, String idPattern) {
        // String.matches needs the whole id to match, so every pattern either names the namespace
        // or starts with .*.
        return stacks.stream().filter(stack -> stack.method_7909().toString().matches(idPattern)).toList();
    }

    private List<class_1799> kit(String kit) throws CommandSyntaxException {
        // Always run as Steve, so the returned stacks are his inventory after the kit is given.
        run("Steve", "pvprandom pvp " + kit + " start");
        return stacks(steve);
    }

    /** Asserts one piece for each armour slot; gives their materials. */
    private static Set<class_1741> armourMaterials(List<class_1799> stacks) {
        List<class_1799> armour = matching(stacks, ARMOUR);
        assertEquals(4, armour.size());
        // The greedy ".*_" keeps only the text after the last underscore, so
        // "minecraft:diamond_chestplate" gives "chestplate"; four distinct endings mean one piece
        // per slot.
        assertEquals(4, armour.stream().map(stack -> stack.method_7909().toString().replaceAll(".*_", "")).distinct().count());
        Set<class_1741> materials = new HashSet<>();
        // The cast throws ClassCastException, failing the test, if an id matched ARMOUR but the
        // item is not a class_1738.
        armour.forEach(stack -> materials.add(((class_1738) stack.method_7909()).method_7686()));
        return materials;
    }

    /** Asserts one piece for each armour slot, all of one material, and gives it. */
    private static class_1741 armourSet(List<class_1799> stacks) {
        Set<class_1741> materials = armourMaterials(stacks);
        // Mixed materials across the four pieces fail here.
        assertEquals(1, materials.size());
        return materials.iterator().next();
    }

    private static List<class_1293> potionEffects(List<class_1799> stacks, String potionId, class_1291 effect) {
        // Gathers effect instances from every matching potion and keeps those whose method_5579 is
        // the very object given, so two potions that each carry the effect count as 2.
        return matching(stacks, potionId).stream().flatMap(stack -> stack.effects.stream())
            .filter(instance -> instance.method_5579() == effect).toList();
    }

    private long blocks(class_2680 state) {
        // Counts the positions in the world's block map whose state equals the given one; the map
        // holds only placed positions, so its size is the whole build.
        return server.world.blocks.values().stream().filter(state::equals).count();
    }

    @Test
    void randomKitGivesOneWeaponAndAPieceForEachArmourSlot() throws Exception {
        List<class_1799> stacks = kit("random");
        assertEquals(1, matching(stacks, ".*(_sword|_axe|trident)").size());
        // Only armourMaterials and not armourSet, since the random kit's four pieces may mix
        // materials.
        armourMaterials(stacks);
        assertTrue(steve.messages.contains("You have been given a PvP kit (Random)!"));
    }

    @Test
    void crystalKit() throws Exception {
        List<class_1799> stacks = kit("crystal");
        assertEquals(1, matching(stacks, "minecraft:diamond_(sword|axe)").size());
        armourSet(stacks);
        assertEquals(1, matching(stacks, "minecraft:end_crystal").size());
        assertEquals(1, matching(stacks, "minecraft:obsidian").size());
        // Named kits announce a "set" while the random kit says "kit", so the expected text
        // differs by kit.
        assertTrue(steve.messages.contains("You have been given a PvP set (Crystal)!"));
    }

    @Test
    void classicKit() throws Exception {
        List<class_1799> stacks = kit("classic");
        assertEquals(1, matching(stacks, "minecraft:(wooden|stone|iron|diamond)_sword").size());
        assertTrue(Set.of(class_1740.field_7897, class_1740.field_7892, class_1740.field_7887).contains(armourSet(stacks)));
        assertEquals(1, matching(stacks, "minecraft:shield").size());
        // One instance for each of two effects; a second potion carrying either effect would count
        // 2 and fail.
        assertEquals(1, potionEffects(stacks, "minecraft:potion", class_1294.field_5910).size());
        assertEquals(1, potionEffects(stacks, "minecraft:potion", class_1294.field_5904).size());
    }

    @Test
    void aquaticKitDyesLeatherInBlues() throws Exception {
        List<class_1799> stacks = kit("aquatic");
        assertEquals(1, matching(stacks, "minecraft:(trident|diamond_sword)").size());
        assertTrue(Set.of(class_1740.field_7897, class_1740.field_7892, class_1740.field_7895).contains(armourSet(stacks)));
        // Only leather pieces are colour-checked; when the drawn material is not leather, this
        // loop has nothing to check.
        for (class_1799 piece : matching(stacks, "minecraft:leather_.*")) {
            assertTrue(Set.of(0x334CB2, 0x6699D8, 0x4C7F99).contains(piece.color));
        }
        assertEquals(1, potionEffects(stacks, "minecraft:potion", class_1294.field_5923).size());
        assertEquals(1, potionEffects(stacks, "minecraft:potion", class_1294.field_5900).size());
    }

    @Test
    void ninjaKitIsBlackLeatherAndInvisibility() throws Exception {
        List<class_1799> stacks = kit("ninja");
        armourSet(stacks);
        matching(stacks, ARMOUR).forEach(piece -> assertEquals(BLACK, piece.color));
        // At least three splash potions carry the effect, and the next assertion checks that the
        // same effect is already active on Steve.
        assertTrue(potionEffects(stacks, "minecraft:splash_potion", class_1294.field_5905).size() >= 3);
        assertTrue(steve.effects.containsKey(class_1294.field_5905));
    }

    @Test
    void bomberKit() throws Exception {
        List<class_1799> stacks = kit("bomber");
        // Reads only the first enchantment level of the first matching stack; an unenchanted stack
        // would throw NoSuchElementException.
        assertEquals(3, matching(stacks, "minecraft:netherite_helmet").get(0).enchantments.values().iterator().next());
        assertEquals(3, matching(stacks, "minecraft:diamond_pickaxe").get(0).enchantments.values().iterator().next());
        assertEquals(1, matching(stacks, "minecraft:tnt").size());
        assertTrue(potionEffects(stacks, "minecraft:potion", class_1294.field_5918).size() >= 2);
    }

    @Test
    void alchemistKit() throws Exception {
        List<class_1799> stacks = kit("alchemist");
        int potions = matching(stacks, "minecraft:splash_potion").size();
        // Both bounds are inclusive: 12 to 24 splash potion stacks, and the message prints the
        // count found.
        assertTrue(potions >= 12 && potions <= 24, "potions: " + potions);
        armourSet(stacks);
        matching(stacks, ARMOUR).forEach(piece -> assertEquals(1, piece.enchantments.size()));
        assertEquals(1, matching(stacks, "minecraft:milk_bucket").size());
    }

    @Test
    void gladiatorKit() throws Exception {
        List<class_1799> stacks = kit("gladiator");
        assertEquals(1, matching(stacks, "minecraft:netherite_sword").size());
        assertEquals(class_1740.field_7895, armourSet(stacks));
        assertEquals(1, matching(stacks, "minecraft:shield").size());
        // Exactly two instances of this effect across all plain potions.
        assertEquals(2, potionEffects(stacks, "minecraft:potion", class_1294.field_5914).size());
    }

    @Test
    void equalRandomKitGives32Items() throws Exception {
        // Counts non-empty stacks, not items, so 32 means 32 occupied slots.
        assertEquals(32, kit("equalrandom").size());
    }

    @Test
    void allstartGivesEveryPlayerTheKitAndIsForOperatorsAlone() throws Exception {
        // Alex is not an operator, so the allstart literal is hidden from him and no argument
        // takes the word, giving the parser's "Incorrect argument" error.
        CommandSyntaxException refused = assertThrows(CommandSyntaxException.class,
            () -> run("Alex", "pvprandom pvp gladiator allstart"));
        assertEquals("Incorrect argument for command: allstart", refused.getMessage());
        // Nothing ran, so Steve's inventory is still empty.
        assertTrue(stacks(steve).isEmpty());
        // The plain start for the same kit is open to Alex and returns 1.
        assertEquals(1, run("Alex", "pvprandom pvp gladiator start"));

        run("console", "op Alex");
        // Once Alex is an operator, allstart returns 2, one for each player given the kit.
        assertEquals(2, run("Alex", "pvprandom pvp gladiator allstart"));
        assertEquals(1, matching(stacks(steve), "minecraft:netherite_sword").size());
        assertEquals(1, matching(stacks(alex), "minecraft:netherite_sword").size());
        assertTrue(alex.messages.contains("Given PvP items (Gladiator) to all 2 players"));
    }

    @Test
    void duelWithARandomOpponent() throws Exception {
        assertEquals(1, run("Steve", "pvprandom duel gladiator stone 10 1 start"));
        // A size of 10 gives an 11×11 platform, 121 positions, all in this one state; the next
        // assertion shows nothing else was placed.
        assertEquals(121, blocks(class_2246.field_10340.method_9564()));
        assertEquals(121, server.world.blocks.size());
        for (class_3222 player : List.of(steve, alex)) {
            // Both players land at y 201.0, each holding the gladiator kit's sword.
            assertEquals(201.0, player.y);
            assertEquals(1, matching(stacks(player), "minecraft:netherite_sword").size());
        }

        // A fresh server with Steve alone; the steve field still points at the old player, so the
        // error is read from the new source.
        server = MinecraftServer.start("Steve");
        run("console", "op Steve");
        // With no one else to fight, the command reports the error and returns 0 instead of
        // throwing.
        assertEquals(0, run("Steve", "pvprandom duel classic stone 10 1 start"));
        assertTrue(server.source("Steve").method_9207().messages.contains("error: No other players for duel!"));
    }

    @Test
    void duelWithANamedOpponent() throws Exception {
        run("Steve", "pvprandom duel ninja wood 20 1 Alex start");
        // Size 20 gives a 21×21 platform: 441 positions.
        assertEquals(441, blocks(class_2246.field_10161.method_9564()));
        // The named opponent is placed at (8, 201, 8) on this platform.
        assertEquals(new class_2338(8, 201, 8), alex.method_24515());
        matching(stacks(alex), ARMOUR).forEach(piece -> assertEquals(BLACK, piece.color));

        CommandSyntaxException refused = assertThrows(CommandSyntaxException.class,
            () -> run("Steve", "pvprandom duel classic stone 5 1 Alex start"));
        assertEquals("Integer must not be less than 10, found 5", refused.getMessage());

        // the platform goes after the duel's minute, on the server thread: at the next tick
        Thread.sleep(60_500);
        // After the minute has passed, the 441 blocks are still there until a tick runs.
        assertEquals(441, blocks(class_2246.field_10161.method_9564()));
        server.tick();
        assertTrue(server.world.blocks.isEmpty());
    }

    @Test
    void creeperWar() throws Exception {
        run("Steve", "pvprandom creeperwar 16 1 1 Alex false start");
        // For a size of 16 the command places 17 × 9 = 153 positions of this state.
        assertEquals(17 * 9, blocks(class_2246.field_10384.method_9564()));
        // Built with the method_11657 property set to field_12679, so only slabs in that form are
        // counted.
        class_2680 topSlab = class_2246.field_10119.method_9564().method_11657(class_2482.field_11501, class_2771.field_12679);
        assertEquals(18, blocks(topSlab));
        // Steve's block position is this same slab position at x −6, while Alex stands at x +6
        // with the same y and z.
        assertEquals(topSlab, server.world.blocks.get(new class_2338(-6, 102, 0)));
        assertEquals(new class_2338(-6, 102, 0), steve.method_24515());
        assertEquals(new class_2338(6, 102, 0), alex.method_24515());
        for (class_3222 player : List.of(steve, alex)) {
            List<class_1799> stacks = stacks(player);
            // Each player gets the same level-5 enchantments and a stack of 3 eggs.
            assertEquals(5, matching(stacks, "minecraft:flint_and_steel").get(0).enchantments.values().iterator().next());
            assertEquals(5, matching(stacks, "minecraft:stick").get(0).enchantments.values().iterator().next());
            assertEquals(3, matching(stacks, "minecraft:creeper_spawn_egg").get(0).method_7947());
        }
        // The game rule read through method_20746 is false after the command.
        assertFalse(server.world.method_8450().method_20746(class_1928.field_19388).value);

        // a second on, the next egg is handed to the server thread and given at the next tick
        Thread.sleep(1500);
        // Before the tick Steve still has one egg stack; matching counts stacks, so an egg landing
        // in another slot lifts the count above 1 after the tick.
        assertEquals(1, matching(stacks(steve), "minecraft:creeper_spawn_egg").size());
        server.tick();
        assertTrue(matching(stacks(steve), "minecraft:creeper_spawn_egg").size() > 1);
    }

    @Test
    void grandBattle() throws Exception {
        // @a yields 2 players but 3 are required, so the command reports the mismatch and returns
        // 0.
        assertEquals(0, run("Steve", "pvprandom grandbattle classic 50 1.0 3 @a"));
        assertTrue(steve.messages.contains("error: Incorrect number of players specified. Expected: 3, received: 2"));

        assertEquals(1, run("Steve", "pvprandom grandbattle classic 50 1.0 2 @a"));
        // Size 50 gives a 51×51 floor: 2601 positions.
        assertEquals(51 * 51, blocks(class_2246.field_10033.method_9564()));
        for (class_3222 player : List.of(steve, alex)) {
            assertEquals(201.0, player.y);
            assertTrue(player.effects.containsKey(class_1294.field_5906));
            assertTrue(player.messages.contains("You have been given a PvP set (Classic)!"));
        }
        // The two players are placed 22 blocks apart in the x–z plane, within 1e-6.
        assertEquals(22.0, Math.hypot(steve.x - alex.x, steve.z - alex.z), 1e-6);

        // Marking Alex dead leaves Steve as the only player standing.
        alex.dead = true;
        // the floor goes after 5 seconds and the border shrinks each second, on the server thread: at the next tick
        Thread.sleep(6500);
        // At 6.5 s the floor is still whole, since nothing has ticked.
        assertEquals(51 * 51, blocks(class_2246.field_10033.method_9564()));
        // Ticks every 100 ms, at most 150 times (about 15 s), and stops once method_11965 reads
        // 30000000.
        for (int tick = 0; tick < 150 && server.world.method_8621().method_11965() != 30000000; tick++) {
            Thread.sleep(100);
            server.tick();
        }
        // By then the floor is gone, the border value is 30000000, Steve is declared winner and
        // his inventory is emptied.
        assertEquals(0, blocks(class_2246.field_10033.method_9564()));
        assertEquals(30000000, server.world.method_8621().method_11965());
        assertTrue(steve.messages.contains("Steve has won the Grand Battle!"));
        assertTrue(stacks(steve).isEmpty());
    }

    @Test
    void treasureHuntIsWonOnTheTickAfterEnoughDiamonds() throws Exception {
        run("Steve", "pvprandom treasurehunt classic 50 10 3 @a");
        // Right after the command, both players have a score on the objective in display slot 1.
        assertEquals(Set.of("Steve", "Alex"), server.world.method_14170().slots[1].scores.keySet());
        Thread.sleep(1500);
        assertEquals(51 * 51, blocks(class_2246.field_10033.method_9564()));
        server.tick();
        // The floor is removed only at the tick that follows the wait.
        assertEquals(0, blocks(class_2246.field_10033.method_9564()));

        // Six items go straight into Steve's inventory, with no command involved.
        steve.method_31548().method_7394(new class_1799(class_1802.field_8477, 6));
        // Fires the end-of-tick event directly, so the hunt's check runs without a full server
        // tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);

        // Steve's "Treasures" score reads 3, the last number in the command. In that same event
        // the message is sent, Steve gains an effect, and display slot 1 is cleared.
        assertEquals(3, server.world.method_14170().method_1180("Steve", server.world.method_14170().method_1165("Treasures")).method_1126());
        assertTrue(alex.messages.contains("§6§lSteve побеждает с 3 сокровищами!"));
        assertTrue(steve.effects.containsKey(class_1294.field_5912));
        assertNull(server.world.method_14170().slots[1]);
    }

    private List<String> completions(String typed) {
        // Parses the text as Steve, waits on the future with join, and returns the suggestion
        // texts in the order given.
        return server.dispatcher.getCompletionSuggestions(server.dispatcher.parse(typed, server.source("Steve"))).join()
            .getList().stream().map(Suggestion::getText).toList();
    }

    @Test
    void completion() {
        // A trailing space starts completion after "duel", listing the kit names in this order.
        assertEquals(List.of("random", "crystal", "classic", "aquatic", "ninja", "bomber", "alchemist", "gladiator", "equalrandom"),
            completions("pvprandom duel "));
        // After a kit, only the next word's options that begin with "s" are offered.
        assertEquals(List.of("stone", "soul", "slime", "snow"), completions("pvprandom duel classic s"));
    }

    @Test
    void lavaDuelHasBlackstoneCornersAndIslands() throws Exception {
        run("Steve", "pvprandom duel classic lava 20 1 Alex start");
        // four 4x4 corners and a grid of 16 3x3 islands, each corner overlapping one island by a block
        assertEquals(4 * 16 + 16 * 9 - 4, blocks(class_2246.field_23869.method_9564()));
        // The other 441 − 204 = 237 positions hold the second state, which includes the centre (0,
        // 200, 0); (−2, 200, −2) holds the first.
        assertEquals(441 - 204, blocks(class_2246.field_10164.method_9564()));
        assertEquals(class_2246.field_23869.method_9564(), server.world.blocks.get(new class_2338(-2, 200, -2)));
        assertEquals(class_2246.field_10164.method_9564(), server.world.blocks.get(new class_2338(0, 200, 0)));
    }

    @Test
    void iceDuelIsOneOfThreeKindsOfIce() throws Exception {
        Set<class_2680> kinds = Set.of(class_2246.field_10295.method_9564(), class_2246.field_10225.method_9564(),
            class_2246.field_10384.method_9564());
        Set<class_2680> seen = new HashSet<>();
        for (int duel = 0; duel < 60; duel++) {
            // Clearing the block map first means each pass sees only this duel's platform.
            server.world.blocks.clear();
            run("Steve", "pvprandom duel classic ice 10 1 Alex start");
            Set<class_2680> platform = new HashSet<>(server.world.blocks.values());
            // Each platform is a single state from the three kinds, and across 60 duels every kind
            // must turn up at least once.
            assertEquals(1, platform.size());
            assertTrue(kinds.containsAll(platform));
            seen.addAll(platform);
        }
        assertEquals(kinds, seen);
    }

    @Test
    void randomKitPotionsAreNamedByTheirEffects() throws Exception {
        Map<Integer, String> names = Map.of(2, "Dual Potion", 3, "Triple Potion", 4, "Complex Potion",
            5, "Powerful Potion", 6, "Epic Potion", 7, "Legendary Potion");
        for (int kit = 0; kit < 20; kit++) {
            // Named stacks are taken as the potions; there must be exactly 3 on each of 20 runs,
            // which holds only if each new kit replaces the previous one.
            List<class_1799> potions = kit("random").stream().filter(stack -> stack.customName != null).toList();
            assertEquals(3, potions.size());
            for (class_1799 potion : potions) {
                String name = potion.customName.getString();
                // One effect gives a name starting "Potion of "; 2 to 7 effects give the mapped
                // name, and any other count finds no name and fails.
                assertTrue(potion.effects.size() == 1 ? name.startsWith("Potion of ") : name.equals(names.get(potion.effects.size())), name);
                // Any effect whose method_5579 reports method_5561 true must have a duration of
                // exactly 1.
                potion.effects.forEach(effect -> assertTrue(!effect.method_5579().method_5561() || effect.duration() == 1));
            }
        }
    }

    @Test
    void consoleIsRefusedForWantOfAPlayer() {
        // The console source has no player, so the kit command is refused by an exception, not a
        // return value.
        CommandSyntaxException refused = assertThrows(CommandSyntaxException.class,
            () -> run("console", "pvprandom pvp random start"));
        assertEquals("A player is required to run this command here", refused.getMessage());
    }
}
