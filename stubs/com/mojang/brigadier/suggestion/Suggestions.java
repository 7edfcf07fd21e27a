// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): the completions of a word.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<Suggestion> list;

    Suggestions(List<Suggestion> list) {
        this.list = list;
    }

    public List<Suggestion> getList() {
        return list;
    }
}
