// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): gathers the completions of the word
// that starts at `start`.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.remaining = input.substring(start);
    }

    public String getRemaining() {
        return remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        result.add(new Suggestion(text));
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result)));
    }
}
