// Stand-in for Mojang's brigadier (com.mojang:brigadier is not served here): a node matched by its own name.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    LiteralArgumentBuilder<S> getThis() {
        return this;
    }
}
