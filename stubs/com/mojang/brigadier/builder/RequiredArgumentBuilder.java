// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): a node that reads a value of its type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    public final ArgumentType<T> type;
    public SuggestionProvider<S> suggestions;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        super(name);
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestions = provider;
        return this;
    }

    @Override
    RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }
}
