// Stand-in for Minecraft 1.20.1's Enchantment (Minecraft is not served here).
package net.minecraft;

public record class_1887(String id) {
    @Override
    public String toString() {
        return id;
    }
}
