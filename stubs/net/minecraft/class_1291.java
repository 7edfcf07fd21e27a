// Stand-in for Minecraft 1.20.1's StatusEffect (Minecraft is not served here).
package net.minecraft;

public record class_1291(String id, boolean instant) {
    public boolean method_5561() {
        return instant;
    }

    @Override
    public String toString() {
        return id;
    }
}
