// Stand-in for Minecraft 1.20.1's StatusEffectInstance (Minecraft is not served here).
package net.minecraft;

public record class_1293(class_1291 effect, int duration, int amplifier) {
    public class_1291 method_5579() {
        return effect;
    }

    @Override
    public String toString() {
        return effect + " " + duration + "t amplifier " + amplifier;
    }
}
