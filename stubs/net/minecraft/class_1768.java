// Stand-in for Minecraft 1.20.1's DyeableItem (Minecraft is not served here): the colour is kept on the stack.
package net.minecraft;

public interface class_1768 {
    default void method_7799(class_1799 stack, int color) {
        stack.color = color;
    }
}
