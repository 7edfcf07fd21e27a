// Stand-in for Minecraft 1.20.1's MapColor (Minecraft is not served here).
package net.minecraft;

public class class_3620 {
    public final int field_16011;

    class_3620(int color) {
        this.field_16011 = color;
    }
}
