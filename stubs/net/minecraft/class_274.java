// Stand-in for Minecraft 1.20.1's ScoreboardCriterion (Minecraft is not served here).
package net.minecraft;

public class class_274 {
    public static final class_274 field_1468 = new class_274();

    private class_274() {
    }

    /** Stand-in for ScoreboardCriterion.RenderType. */
    public enum class_275 {
        field_1472
    }
}
