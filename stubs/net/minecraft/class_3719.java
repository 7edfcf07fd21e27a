// Stand-in for Minecraft 1.20.1's BarrelBlockEntity (Minecraft is not served here): 27 slots.
package net.minecraft;

import java.util.Arrays;

public class class_3719 {
    private final class_1799[] stacks = new class_1799[27];

    public class_3719() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
