// Stand-in for Minecraft 1.20.1's DyeableArmorItem (Minecraft is not served here): the leather pieces.
package net.minecraft;

public class class_4057 extends class_1738 implements class_1768 {
    public class_4057(String id, class_1741 material) {
        super(id, material);
    }
}
