// Stand-in for Minecraft 1.20.1's ArmorMaterial (Minecraft is not served here).
package net.minecraft;

public interface class_1741 {
}
