// Stand-in for Minecraft 1.20.1's ServerWorld (Minecraft is not served here): blocks by position (air is no entry),
// barrels' block entities, spawn, scoreboard, world border and game rules, kept in memory.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.server.MinecraftServer;

public class class_3218 {
    public final Map<class_2338, class_2680> blocks = new ConcurrentHashMap<>();
    private final Map<class_2338, class_3719> blockEntities = new ConcurrentHashMap<>();
    private final MinecraftServer server;
    private final class_2338 spawnPos = new class_2338(0, 64, 0);
    private final class_269 scoreboard = new class_269();
    private final class_2784 worldBorder = new class_2784();
    private final class_1928 gameRules = new class_1928();

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.block() == class_2246.field_10124) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (state.block() == class_2246.field_16328) {
            blockEntities.put(pos, new class_3719());
        } else {
            blockEntities.remove(pos);
        }
        // This is always true here, whereas the game returns false for an unchanged state; placing
        // a barrel over a barrel also swaps in a new empty block entity.
        return true;
    }

    public class_3719 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public class_2338 method_43126() {
        return spawnPos;
    }

    public class_269 method_14170() {
        return scoreboard;
    }

    public class_2784 method_8621() {
        return worldBorder;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public List<class_3222> method_18456() {
        return server.method_3760().method_14571();
    }
}
