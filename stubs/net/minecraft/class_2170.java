// Stand-in for Minecraft 1.20.1's CommandManager (Minecraft is not served here).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public final class class_2170 {
    private class_2170() {
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Stand-in for CommandManager.RegistrationEnvironment; the stand-in server is a dedicated one. */
    public enum class_5364 {
        field_25420(false, true);

        public final boolean field_25422;
        public final boolean field_25423;

        class_5364(boolean integrated, boolean dedicated) {
            this.field_25422 = integrated;
            this.field_25423 = dedicated;
        }
    }
}
