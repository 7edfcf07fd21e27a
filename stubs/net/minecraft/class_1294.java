// Stand-in for Minecraft 1.20.1's StatusEffects (Minecraft is not served here): every status effect, in the order
// of their raw ids, each registered in Registries.STATUS_EFFECT as it is made.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1294 {
    /**
     * Raw ids are not stored here: an effect's index in this list, counted from zero, is one less
     * than its raw id in the game, where speed is 1 and darkness 33.
     */
    static final List<class_1291> REGISTERED = new ArrayList<>();
    public static final class_1291 field_5904 = register("minecraft:speed", false);
    public static final class_1291 field_5909 = register("minecraft:slowness", false);
    public static final class_1291 field_5917 = register("minecraft:haste", false);
    public static final class_1291 field_5901 = register("minecraft:mining_fatigue", false);
    public static final class_1291 field_5910 = register("minecraft:strength", false);
    public static final class_1291 field_5915 = register("minecraft:instant_health", true);
    public static final class_1291 field_5921 = register("minecraft:instant_damage", true);
    public static final class_1291 field_5913 = register("minecraft:jump_boost", false);
    public static final class_1291 field_5916 = register("minecraft:nausea", false);
    public static final class_1291 field_5924 = register("minecraft:regeneration", false);
    public static final class_1291 field_5907 = register("minecraft:resistance", false);
    public static final class_1291 field_5918 = register("minecraft:fire_resistance", false);
    public static final class_1291 field_5923 = register("minecraft:water_breathing", false);
    public static final class_1291 field_5905 = register("minecraft:invisibility", false);
    public static final class_1291 field_5919 = register("minecraft:blindness", false);
    public static final class_1291 field_5925 = register("minecraft:night_vision", false);
    public static final class_1291 field_5903 = register("minecraft:hunger", false);
    public static final class_1291 field_5911 = register("minecraft:weakness", false);
    public static final class_1291 field_5899 = register("minecraft:poison", false);
    public static final class_1291 field_5920 = register("minecraft:wither", false);
    public static final class_1291 field_5914 = register("minecraft:health_boost", false);
    public static final class_1291 field_5898 = register("minecraft:absorption", false);
    public static final class_1291 field_5922 = register("minecraft:saturation", true);
    public static final class_1291 field_5912 = register("minecraft:glowing", false);
    public static final class_1291 field_5902 = register("minecraft:levitation", false);
    public static final class_1291 field_5926 = register("minecraft:luck", false);
    public static final class_1291 field_5908 = register("minecraft:unluck", false);
    public static final class_1291 field_5906 = register("minecraft:slow_falling", false);
    public static final class_1291 field_5927 = register("minecraft:conduit_power", false);
    public static final class_1291 field_5900 = register("minecraft:dolphins_grace", false);
    public static final class_1291 field_16595 = register("minecraft:bad_omen", false);
    public static final class_1291 field_18980 = register("minecraft:hero_of_the_village", false);
    public static final class_1291 field_38092 = register("minecraft:darkness", false);

    private class_1294() {
    }

    private static class_1291 register(String id, boolean instant) {
        class_1291 effect = new class_1291(id, instant);
        REGISTERED.add(effect);
        return effect;
    }
}
