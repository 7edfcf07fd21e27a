// Stand-in for Minecraft 1.20.1's Enchantments (Minecraft is not served here).
package net.minecraft;

/**
 * These enchantments are registered nowhere, unlike the game's, which puts each in the enchantment
 * registry.
 */
public final class class_1893 {
    public static final class_1887 field_9104 = new class_1887("minecraft:riptide");
    public static final class_1887 field_9107 = new class_1887("minecraft:blast_protection");
    public static final class_1887 field_9111 = new class_1887("minecraft:protection");
    public static final class_1887 field_9118 = new class_1887("minecraft:sharpness");
    public static final class_1887 field_9119 = new class_1887("minecraft:unbreaking");
    public static final class_1887 field_9121 = new class_1887("minecraft:knockback");
    public static final class_1887 field_9124 = new class_1887("minecraft:fire_aspect");
    public static final class_1887 field_9126 = new class_1887("minecraft:flame");
    public static final class_1887 field_9128 = new class_1887("minecraft:depth_strider");
    public static final class_1887 field_9131 = new class_1887("minecraft:efficiency");

    private class_1893() {
    }
}
