// Stand-in for Minecraft 1.20.1's Blocks (Minecraft is not served here): the blocks the mod places, with their ids.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10030 = new class_2248("minecraft:slime_block");
    public static final class_2248 field_10033 = new class_2248("minecraft:glass");
    public static final class_2248 field_10092 = new class_2248("minecraft:magma_block");
    public static final class_2248 field_10114 = new class_2248("minecraft:soul_sand");
    /**
     * Its default state here has no properties, unlike the game's oak slab, whose default state is
     * type=bottom and waterlogged=false.
     */
    public static final class_2248 field_10119 = new class_2248("minecraft:oak_slab");
    public static final class_2248 field_10124 = new class_2248("minecraft:air");
    public static final class_2248 field_10161 = new class_2248("minecraft:oak_planks");
    public static final class_2248 field_10164 = new class_2248("minecraft:lava");
    public static final class_2248 field_10225 = new class_2248("minecraft:packed_ice");
    public static final class_2248 field_10295 = new class_2248("minecraft:ice");
    public static final class_2248 field_10314 = new class_2248("minecraft:red_wool");
    public static final class_2248 field_10340 = new class_2248("minecraft:stone");
    public static final class_2248 field_10375 = new class_2248("minecraft:tnt");
    public static final class_2248 field_10382 = new class_2248("minecraft:water");
    public static final class_2248 field_10384 = new class_2248("minecraft:blue_ice");
    public static final class_2248 field_10445 = new class_2248("minecraft:cobblestone");
    public static final class_2248 field_10491 = new class_2248("minecraft:snow_block");
    public static final class_2248 field_10503 = new class_2248("minecraft:oak_leaves");
    public static final class_2248 field_10515 = new class_2248("minecraft:netherrack");
    public static final class_2248 field_10540 = new class_2248("minecraft:obsidian");
    public static final class_2248 field_10588 = new class_2248("minecraft:lily_pad");
    public static final class_2248 field_16328 = new class_2248("minecraft:barrel");
    public static final class_2248 field_23869 = new class_2248("minecraft:blackstone");
    public static final class_2248 field_28674 = new class_2248("minecraft:flowering_azalea_leaves");
    public static final class_2248 field_28682 = new class_2248("minecraft:big_dripleaf");

    private class_2246() {
    }
}
