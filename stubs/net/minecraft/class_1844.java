// Stand-in for Minecraft 1.20.1's PotionUtil (Minecraft is not served here).
package net.minecraft;

import java.util.Collection;
import java.util.List;

public final class class_1844 {
    private class_1844() {
    }

    public static class_1799 method_8056(class_1799 stack, Collection<class_1293> effects) {
        stack.effects = List.copyOf(effects);
        return stack;
    }
}
