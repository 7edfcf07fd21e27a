// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (Minecraft is not served here): name, position, effects,
// inventory and the lines it receives; dead and disconnected are plain flags that the server start and tests set.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_3222 {
    private final String name;
    private final UUID uuid;
    private final class_1661 inventory = new class_1661();
    private volatile class_3218 world;
    private volatile float yaw;
    private volatile float pitch;
    public final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    public final List<String> messages = new CopyOnWriteArrayList<>();
    public volatile double x;
    public volatile double y;
    public volatile double z;
    public volatile boolean dead;
    public volatile boolean disconnected;

    public class_3222(String name, class_3218 world, double x, double y, double z) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.world = world;
        method_20620(x, y, z);
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public String method_5820() {
        return name;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_3218 method_51469() {
        return world;
    }

    public class_269 method_7327() {
        return world.method_14170();
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(inventorySlot(slot));
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        inventory.method_5447(inventorySlot(slot), stack);
    }

    /** Main hand is slot 0, offhand 40, armour 36 (feet) to 39 (head). */
    private static int inventorySlot(class_1304 slot) {
        // For example, OFFHAND, ordinal 1, gives 1 * 40 = 40; the main hand here is fixed at slot
        // 0, while the game uses the selected hotbar slot.
        return slot.ordinal() < 2 ? slot.ordinal() * 40 : 34 + slot.ordinal();
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.yaw = yaw;
        this.pitch = pitch;
        method_20620(x, y, z);
    }

    public void method_20620(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean method_6092(class_1293 effect) {
        // This replaces any effect of the same kind and always gives true, whereas the game can
        // keep a stronger or longer effect already present.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_29504() {
        return dead;
    }

    public boolean method_14239() {
        return disconnected;
    }

    public void method_43496(class_2561 message) {
        receive(message.getString());
    }

    public void method_7353(class_2561 message, boolean overlay) {
        receive(message.getString());
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        receive("sound: " + sound);
    }

    void receive(String line) {
        messages.add(line);
        System.out.println("[" + name + "] " + line);
    }
}
