// Stand-in for Minecraft 1.20.1's Formatting (Minecraft is not served here): the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1064,
    field_1065,
    field_1060,
    field_1075,
    field_1061,
    field_1076,
    field_1054
}
