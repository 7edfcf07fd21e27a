// Stand-in for Minecraft 1.20.1's SlabBlock (Minecraft is not served here): the name of its TYPE property.
package net.minecraft;

public final class class_2482 {
    public static final String field_11501 = "type";

    private class_2482() {
    }
}
