// Stand-in for Minecraft 1.20.1's CommandRegistryAccess (Minecraft is not served here).
package net.minecraft;

public interface class_7157 {
}
