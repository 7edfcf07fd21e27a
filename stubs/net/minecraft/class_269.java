// Stand-in for Minecraft 1.20.1's Scoreboard (Minecraft is not served here): objectives by name and the objective
// shown in each display slot (slot 1 is the sidebar).
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_269 {
    private final Map<String, class_266> objectives = new ConcurrentHashMap<>();
    public final class_266[] slots = new class_266[19];

    public class_266 method_1165(String name) {
        return objectives.get(name);
    }

    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType) {
        class_266 objective = new class_266(displayName);
        objectives.put(name, objective);
        return objective;
    }

    public void method_1158(int slot, class_266 objective) {
        slots[slot] = objective;
    }

    public class_267 method_1180(String player, class_266 objective) {
        return objective.scores.computeIfAbsent(player, name -> new class_267());
    }
}
