// Stand-in for Minecraft 1.20.1's WorldBorder (Minecraft is not served here): interpolateSize takes the new size at once.
package net.minecraft;

public class class_2784 {
    public volatile double centerX;
    public volatile double centerZ;
    public volatile double size = 5.9999968E7;
    public volatile double damagePerBlock = 0.2;
    public volatile int warningTime = 15;
    public volatile int warningBlocks = 5;

    /**
     * The setters here only store values, whereas the game's border also tells its listeners,
     * which send each change to clients.
     */
    public void method_11978(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public void method_11969(double size) {
        this.size = size;
    }

    public double method_11965() {
        return size;
    }

    public void method_11957(double fromSize, double toSize, long time) {
        size = toSize;
    }

    public void method_11955(double damagePerBlock) {
        this.damagePerBlock = damagePerBlock;
    }

    public void method_11975(int warningTime) {
        this.warningTime = warningTime;
    }

    public void method_11967(int warningBlocks) {
        this.warningBlocks = warningBlocks;
    }
}
