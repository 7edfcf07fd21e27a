// Stand-in for Minecraft 1.20.1's ItemStack (Minecraft is not served here): item, count, enchantments with levels,
// custom name, dye colour and custom potion effects.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    public final Map<class_1887, Integer> enchantments = new LinkedHashMap<>();
    public class_2561 customName;
    public Integer color;
    public List<class_1293> effects = List.of();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    /**
     * The map holds one level per enchantment, so adding one again replaces its level, whereas the
     * game appends another entry to the stack's enchantment list.
     */
    public void method_7978(class_1887 enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public class_1799 method_7977(class_2561 name) {
        this.customName = name;
        return this;
    }

    @Override
    public String toString() {
        return item + " x" + count + (enchantments.isEmpty() ? "" : " " + enchantments)
            + (customName == null ? "" : " \"" + customName.getString() + "\"")
            + (color == null ? "" : String.format(" colour #%06X", color))
            + (effects.isEmpty() ? "" : " " + effects);
    }
}
