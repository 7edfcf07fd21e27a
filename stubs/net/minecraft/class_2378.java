// Stand-in for Minecraft 1.20.1's Registry (Minecraft is not served here).
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public class class_2378<T> {
    private final List<T> entries;

    class_2378(List<T> entries) {
        this.entries = entries;
    }

    public Stream<T> method_10220() {
        return entries.stream();
    }
}
