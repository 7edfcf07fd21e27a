// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): one completion.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final String text;

    Suggestion(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
