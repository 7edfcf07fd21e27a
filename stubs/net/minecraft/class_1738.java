// Stand-in for Minecraft 1.20.1's ArmorItem (Minecraft is not served here).
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1741 material;

    public class_1738(String id, class_1741 material) {
        super(id);
        this.material = material;
    }

    public class_1741 method_7686() {
        return material;
    }
}
