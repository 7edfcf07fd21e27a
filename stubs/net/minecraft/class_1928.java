// Stand-in for Minecraft 1.20.1's GameRules (Minecraft is not served here): boolean rules by name, true until set.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.server.MinecraftServer;

public class class_1928 {
    public static final String field_19388 = "mobGriefing";

    private final Map<String, class_4310> rules = new ConcurrentHashMap<>();

    public class_4310 method_20746(String rule) {
        return rules.computeIfAbsent(rule, name -> new class_4310());
    }

    /** Stand-in for GameRules.BooleanRule. */
    public static class class_4310 {
        public boolean value = true;

        public void method_20758(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
