// Stand-in for Minecraft 1.20.1's PlayerInventory (Minecraft is not served here): slots 0-35 main,
// 36-39 armour (feet, legs, chest, head), 40 offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        method_5448();
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    /** Puts the stack into the first empty main slot; false when none is free. */
    public synchronized boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < 36; slot++) {
            if (stacks[slot].method_7947() <= 0) {
                stacks[slot] = stack;
                return true;
            }
        }
        return false;
    }

    public synchronized void method_5448() {
        Arrays.fill(stacks, class_1799.field_8037);
    }
}
