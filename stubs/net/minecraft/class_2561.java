// Stand-in for Minecraft 1.20.1's Text (Minecraft is not served here).
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }
}
