// Stand-in for Minecraft 1.20.1's SlabType (Minecraft is not served here).
package net.minecraft;

public enum class_2771 {
    field_12679("top");

    private final String name;

    class_2771(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
