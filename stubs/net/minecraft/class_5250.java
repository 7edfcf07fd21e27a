// Stand-in for Minecraft 1.20.1's MutableText (Minecraft is not served here): plain text; its formatting is not shown.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
