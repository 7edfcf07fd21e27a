// Stand-in for Minecraft 1.20.1's ScoreboardObjective (Minecraft is not served here), holding its scores by player.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class class_266 {
    public final class_2561 displayName;
    public final Map<String, class_267> scores = new ConcurrentSkipListMap<>();

    class_266(class_2561 displayName) {
        this.displayName = displayName;
    }
}
