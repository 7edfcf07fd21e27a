// Stand-in for Minecraft 1.20.1's BlockState (Minecraft is not served here): a block with its properties.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public record class_2680(class_2248 block, Map<String, Object> properties) {
    public class_2680 method_11657(String property, Object value) {
        Map<String, Object> changed = new TreeMap<>(properties);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    @Override
    public String toString() {
        return block + (properties.isEmpty() ? "" : properties.toString().replace('{', '[').replace('}', ']'));
    }
}
