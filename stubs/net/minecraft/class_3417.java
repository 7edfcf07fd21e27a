// Stand-in for Minecraft 1.20.1's SoundEvents (Minecraft is not served here).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14709 = new class_3414("minecraft:entity.player.levelup");

    private class_3417() {
    }
}
