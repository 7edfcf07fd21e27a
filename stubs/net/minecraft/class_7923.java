// Stand-in for Minecraft 1.20.1's Registries (Minecraft is not served here): reading STATUS_EFFECT makes every
// status effect first.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_1294.REGISTERED);

    private class_7923() {
    }
}
