/*
 * Stand-in for Minecraft's Blocks (net.minecraft.block.Blocks, intermediary class_2246): the block
 * constants the mod names, each registered under its real registry id. Not the game's code.
 */
package net.minecraft;

/**
 * Most blocks here are built with no properties passed in, unlike Minecraft, where logs carry an
 * axis, leaves a distance and a persistent flag, and slabs, stairs and walls their shape.
 */
public class class_2246 {
    public static final class_2248 field_9974 = register("nether_wart", new class_2248(age(3)));
    public static final class_2248 field_9979 = register("sandstone", new class_2248());
    public static final class_2248 field_9988 = register("spruce_leaves", new class_2248());
    public static final class_2248 field_9989 = register("mossy_cobblestone", new class_2248());
    public static final class_2248 field_9990 = register("mossy_cobblestone_wall", new class_2248());
    public static final class_2248 field_9993 = register("kelp", new Fertile(age(25)));
    public static final class_2248 field_9995 = register("cornflower", new class_2248());
    public static final class_2248 field_10000 = register("bubble_coral_block", new class_2248());
    /**
     * Peony, lilac, rose bush and sunflower are each built without the half property that
     * Minecraft's tall flowers use for their upper and lower parts.
     */
    public static final class_2248 field_10003 = register("peony", new Fertile());
    public static final class_2248 field_10005 = register("horn_coral_fan", new class_2248());
    public static final class_2248 field_10006 = register("prismarine_bricks", new class_2248());
    public static final class_2248 field_10010 = register("dark_oak_log", new class_2248());
    public static final class_2248 field_10013 = register("emerald_ore", new class_2248());
    public static final class_2248 field_10021 = register("chorus_plant", new class_2248());
    public static final class_2248 field_10024 = register("mossy_stone_brick_slab", new class_2248());
    public static final class_2248 field_10029 = register("cactus", new class_2248(age(15)));
    public static final class_2248 field_10035 = register("dark_oak_leaves", new class_2248());
    public static final class_2248 field_10037 = register("spruce_log", new class_2248());
    public static final class_2248 field_10048 = register("orange_tulip", new class_2248());
    public static final class_2248 field_10053 = register("tube_coral_fan", new class_2248());
    public static final class_2248 field_10056 = register("stone_bricks", new class_2248());
    public static final class_2248 field_10059 = register("mossy_stone_brick_wall", new class_2248());
    public static final class_2248 field_10065 = register("mossy_stone_bricks", new class_2248());
    public static final class_2248 field_10079 = register("brain_coral_fan", new class_2248());
    public static final class_2248 field_10080 = register("redstone_ore", new class_2248());
    public static final class_2248 field_10086 = register("blue_orchid", new class_2248());
    public static final class_2248 field_10090 = register("lapis_ore", new class_2248());
    public static final class_2248 field_10092 = register("magma_block", new class_2248());
    public static final class_2248 field_10098 = register("acacia_leaves", new class_2248());
    public static final class_2248 field_10102 = register("sand", new class_2248());
    public static final class_2248 field_10112 = register("fern", new Fertile());
    public static final class_2248 field_10114 = register("soul_sand", new class_2248());
    public static final class_2248 field_10115 = register("andesite", new class_2248());
    public static final class_2248 field_10124 = register("air", new class_2248());
    public static final class_2248 field_10125 = register("tube_coral", new class_2248());
    public static final class_2248 field_10131 = register("stone_brick_slab", new class_2248());
    public static final class_2248 field_10134 = register("bubble_coral", new class_2248());
    public static final class_2248 field_10135 = register("prismarine", new class_2248());
    public static final class_2248 field_10156 = register("white_tulip", new class_2248());
    public static final class_2248 field_10169 = register("horn_coral", new class_2248());
    public static final class_2248 field_10173 = register("mossy_stone_brick_stairs", new class_2248());
    public static final class_2248 field_10174 = register("sea_lantern", new class_2248());
    public static final class_2248 field_10182 = register("dandelion", new class_2248());
    public static final class_2248 field_10207 = register("mossy_cobblestone_stairs", new class_2248());
    /**
     * Bamboo has no properties here, while Minecraft's bamboo has an age of 0 to 1, a leaves size
     * and a growth stage.
     */
    public static final class_2248 field_10211 = register("bamboo", new Fertile());
    public static final class_2248 field_10212 = register("iron_ore", new class_2248());
    public static final class_2248 field_10213 = register("nether_quartz_ore", new class_2248());
    /**
     * Tall grass, large fern and tall seagrass also lack that half property here.
     */
    public static final class_2248 field_10214 = register("tall_grass", new class_2248());
    public static final class_2248 field_10219 = register("grass_block", new class_2372());
    public static final class_2248 field_10225 = register("packed_ice", new class_2248());
    public static final class_2248 field_10226 = register("allium", new class_2248());
    public static final class_2248 field_10238 = register("tall_seagrass", new class_2248());
    public static final class_2248 field_10240 = register("red_mushroom_block", new class_2248());
    public static final class_2248 field_10247 = register("potatoes", new class_2302(7, "potato"));
    public static final class_2248 field_10252 = register("stone_brick_wall", new class_2248());
    public static final class_2248 field_10253 = register("coarse_dirt", new class_2248());
    public static final class_2248 field_10255 = register("gravel", new class_2248());
    public static final class_2248 field_10266 = register("nether_bricks", new class_2248());
    public static final class_2248 field_10270 = register("red_tulip", new class_2248());
    public static final class_2248 field_10286 = register("purpur_block", new class_2248());
    public static final class_2248 field_10293 = register("wheat", new class_2302(7, "wheat_seeds"));
    public static final class_2248 field_10295 = register("ice", new class_2248());
    public static final class_2248 field_10297 = register("dark_prismarine", new class_2248());
    public static final class_2248 field_10302 = register("cocoa", new FacingPlant(age(2)));
    public static final class_2248 field_10306 = register("jungle_log", new class_2248());
    public static final class_2248 field_10309 = register("tube_coral_block", new class_2248());
    public static final class_2248 field_10313 = register("large_fern", new class_2248());
    public static final class_2248 field_10315 = register("pink_tulip", new class_2248());
    public static final class_2248 field_10335 = register("jungle_leaves", new class_2248());
    public static final class_2248 field_10339 = register("brain_coral", new class_2248());
    public static final class_2248 field_10340 = register("stone", new class_2248());
    public static final class_2248 field_10341 = register("beetroots", new class_2302(3, "beetroot_seeds"));
    public static final class_2248 field_10344 = register("red_sandstone", new class_2248());
    public static final class_2248 field_10351 = register("cobblestone_slab", new class_2248());
    public static final class_2248 field_10362 = register("farmland", new class_2248(class_2769.ints("moisture", 0, 7)));
    public static final class_2248 field_10376 = register("seagrass", new Fertile());
    public static final class_2248 field_10378 = register("lilac", new Fertile());
    public static final class_2248 field_10384 = register("blue_ice", new class_2248());
    public static final class_2248 field_10392 = register("stone_brick_stairs", new class_2248());
    /**
     * Mycelium and podzol lack the snowy property that Minecraft gives them.
     */
    public static final class_2248 field_10402 = register("mycelium", new class_2248());
    public static final class_2248 field_10405 = register("mossy_cobblestone_slab", new class_2248());
    public static final class_2248 field_10418 = register("coal_ore", new class_2248());
    public static final class_2248 field_10424 = register("sugar_cane", new class_2248(age(15)));
    public static final class_2248 field_10427 = register("bubble_coral_fan", new class_2248());
    public static final class_2248 field_10428 = register("dead_bush", new class_2248());
    public static final class_2248 field_10430 = register("rose_bush", new Fertile());
    public static final class_2248 field_10431 = register("oak_log", new class_2248());
    public static final class_2248 field_10442 = register("diamond_ore", new class_2248());
    public static final class_2248 field_10445 = register("cobblestone", new class_2248());
    public static final class_2248 field_10449 = register("poppy", new class_2248());
    public static final class_2248 field_10460 = register("clay", new class_2248());
    public static final class_2248 field_10462 = register("end_stone_bricks", new class_2248());
    public static final class_2248 field_10464 = register("horn_coral_block", new class_2248());
    public static final class_2248 field_10471 = register("end_stone", new class_2248());
    public static final class_2248 field_10474 = register("granite", new class_2248());
    /**
     * Sea pickle has no pickle count or waterlogged property here, unlike Minecraft, where one
     * block holds one to four pickles.
     */
    public static final class_2248 field_10476 = register("sea_pickle", new Fertile());
    /**
     * Snow here has no layers property, while Minecraft's snow stacks one to eight layers in one
     * block.
     */
    public static final class_2248 field_10477 = register("snow", new class_2248());
    public static final class_2248 field_10479 = register("short_grass", new Fertile());
    public static final class_2248 field_10491 = register("snow_block", new class_2248());
    public static final class_2248 field_10503 = register("oak_leaves", new class_2248());
    public static final class_2248 field_10505 = register("purpur_pillar", new class_2248());
    public static final class_2248 field_10508 = register("diorite", new class_2248());
    public static final class_2248 field_10511 = register("birch_log", new class_2248());
    public static final class_2248 field_10515 = register("netherrack", new Fertile());
    public static final class_2248 field_10516 = register("fire_coral_block", new class_2248());
    public static final class_2248 field_10520 = register("podzol", new class_2248());
    /**
     * Chorus flower has no age here, while Minecraft's runs from 0 to 5, and chorus plant above
     * likewise lacks its six connection sides.
     */
    public static final class_2248 field_10528 = register("chorus_flower", new class_2248());
    public static final class_2248 field_10533 = register("acacia_log", new class_2248());
    public static final class_2248 field_10534 = register("red_sand", new class_2248());
    public static final class_2248 field_10539 = register("birch_leaves", new class_2248());
    public static final class_2248 field_10540 = register("obsidian", new class_2248());
    public static final class_2248 field_10541 = register("nether_wart_block", new class_2248());
    public static final class_2248 field_10548 = register("lily_of_the_valley", new class_2248());
    public static final class_2248 field_10551 = register("fire_coral_fan", new class_2248());
    public static final class_2248 field_10554 = register("oxeye_daisy", new class_2248());
    public static final class_2248 field_10556 = register("mushroom_stem", new class_2248());
    public static final class_2248 field_10566 = register("dirt", new class_2248());
    public static final class_2248 field_10571 = register("gold_ore", new class_2248());
    public static final class_2248 field_10573 = register("azure_bluet", new class_2248());
    public static final class_2248 field_10580 = register("brown_mushroom_block", new class_2248());
    public static final class_2248 field_10583 = register("sunflower", new Fertile());
    public static final class_2248 field_10588 = register("lily_pad", new class_2248());
    public static final class_2248 field_10596 = register("cobblestone_stairs", new class_2248());
    /**
     * Vine has none of Minecraft's per-side attachment properties, and glow lichen below lacks
     * them too.
     */
    public static final class_2248 field_10597 = register("vine", new class_2248());
    public static final class_2248 field_10606 = register("wither_rose", new class_2248());
    public static final class_2248 field_10609 = register("carrots", new class_2302(7, "carrot"));
    public static final class_2248 field_10618 = register("fire_coral", new class_2248());
    public static final class_2248 field_10625 = register("cobblestone_wall", new class_2248());
    public static final class_2248 field_10629 = register("brain_coral_block", new class_2248());
    public static final class_2248 field_16999 = register("sweet_berry_bush", new class_3830());
    public static final class_2248 field_20421 = register("bee_nest", new class_4481());
    public static final class_2248 field_20422 = register("beehive", new class_4481());
    public static final class_2248 field_22090 = register("soul_soil", new class_2248());
    /**
     * Basalt, purpur pillar and the warped and crimson stems have no axis here, as the logs have
     * none.
     */
    public static final class_2248 field_22091 = register("basalt", new class_2248());
    public static final class_2248 field_22109 = register("ancient_debris", new class_2248());
    public static final class_2248 field_22111 = register("warped_stem", new class_2248());
    public static final class_2248 field_22113 = register("warped_nylium", new Fertile());
    public static final class_2248 field_22114 = register("warped_fungus", new Fertile());
    public static final class_2248 field_22115 = register("warped_wart_block", new class_2248());
    public static final class_2248 field_22116 = register("warped_roots", new class_2248());
    public static final class_2248 field_22117 = register("nether_sprouts", new class_2248());
    public static final class_2248 field_22118 = register("crimson_stem", new class_2248());
    public static final class_2248 field_22120 = register("crimson_nylium", new Fertile());
    public static final class_2248 field_22121 = register("crimson_fungus", new Fertile());
    public static final class_2248 field_22122 = register("shroomlight", new class_2248());
    /**
     * Weeping vines here have no age, unlike Minecraft, where the growing tip carries an age of 0
     * to 25 as kelp does above; twisting vines below are the same.
     */
    public static final class_2248 field_22123 = register("weeping_vines", new Fertile());
    public static final class_2248 field_22124 = register("weeping_vines_plant", new Fertile());
    public static final class_2248 field_22125 = register("crimson_roots", new class_2248());
    public static final class_2248 field_23077 = register("nether_gold_ore", new class_2248());
    public static final class_2248 field_23078 = register("twisting_vines", new Fertile());
    public static final class_2248 field_23079 = register("twisting_vines_plant", new Fertile());
    public static final class_2248 field_23869 = register("blackstone", new class_2248());
    public static final class_2248 field_23874 = register("polished_blackstone_bricks", new class_2248());
    public static final class_2248 field_23875 = register("cracked_polished_blackstone_bricks", new class_2248());
    public static final class_2248 field_23876 = register("chiseled_polished_blackstone", new class_2248());
    public static final class_2248 field_23880 = register("gilded_blackstone", new class_2248());
    public static final class_2248 field_27114 = register("calcite", new class_2248());
    public static final class_2248 field_27120 = register("copper_ore", new class_2248());
    public static final class_2248 field_27165 = register("tuff", new class_2248());
    public static final class_2248 field_28049 = register("dripstone_block", new class_2248());
    public static final class_2248 field_28411 = register("glow_lichen", new Fertile());
    public static final class_2248 field_28673 = register("azalea_leaves", new class_2248());
    public static final class_2248 field_28674 = register("flowering_azalea_leaves", new class_2248());
    public static final class_2248 field_28675 = register("cave_vines", new CaveVines(age(25)));
    public static final class_2248 field_28676 = register("cave_vines_plant", new CaveVines());
    public static final class_2248 field_28677 = register("spore_blossom", new class_2248());
    public static final class_2248 field_28680 = register("moss_carpet", new class_2248());
    public static final class_2248 field_28681 = register("moss_block", new class_10318());
    /**
     * Big dripleaf has no tilt or waterlogged property here, and small dripleaf below also lacks
     * its half and waterlogged properties.
     */
    public static final class_2248 field_28682 = register("big_dripleaf", new FacingPlant());
    public static final class_2248 field_28684 = register("small_dripleaf", new Fertile());
    public static final class_2248 field_28685 = register("rooted_dirt", new Fertile());
    public static final class_2248 field_28686 = register("hanging_roots", new class_2248());
    public static final class_2248 field_28888 = register("deepslate", new class_2248());
    public static final class_2248 field_29026 = register("deepslate_gold_ore", new class_2248());
    public static final class_2248 field_29027 = register("deepslate_iron_ore", new class_2248());
    public static final class_2248 field_29028 = register("deepslate_lapis_ore", new class_2248());
    public static final class_2248 field_29029 = register("deepslate_diamond_ore", new class_2248());
    public static final class_2248 field_29030 = register("deepslate_redstone_ore", new class_2248());
    public static final class_2248 field_29031 = register("cobbled_deepslate", new class_2248());
    public static final class_2248 field_29032 = register("smooth_basalt", new class_2248());
    public static final class_2248 field_29219 = register("deepslate_coal_ore", new class_2248());
    public static final class_2248 field_29220 = register("deepslate_emerald_ore", new class_2248());
    public static final class_2248 field_29221 = register("deepslate_copper_ore", new class_2248());
    public static final class_2248 field_33508 = register("raw_iron_block", new class_2248());
    public static final class_2248 field_33509 = register("raw_copper_block", new class_2248());
    public static final class_2248 field_33510 = register("raw_gold_block", new class_2248());
    public static final class_2248 field_37545 = register("mangrove_log", new class_2248());
    public static final class_2248 field_37547 = register("muddy_mangrove_roots", new class_2248());
    public static final class_2248 field_37551 = register("mangrove_leaves", new Fertile());
    public static final class_2248 field_37576 = register("mud", new class_2248());
    public static final class_2248 field_42729 = register("cherry_log", new class_2248());
    public static final class_2248 field_42731 = register("cherry_leaves", new class_2248());
    public static final class_2248 field_42734 = register("torchflower", new class_2248());
    /**
     * Pink petals lack Minecraft's facing and flower count, as wildflowers do below, and leaf
     * litter likewise lacks its segment count.
     */
    public static final class_2248 field_42750 = register("pink_petals", new Fertile());
    public static final class_2248 field_46282 = register("pumpkin", new class_2248());
    public static final class_2248 field_46283 = register("melon", new class_2248());
    public static final class_2248 field_46284 = register("attached_pumpkin_stem", new class_2248(class_2383.field_11177));
    public static final class_2248 field_46285 = register("attached_melon_stem", new class_2248(class_2383.field_11177));
    public static final class_2248 field_46286 = register("pumpkin_stem", new class_2513());
    public static final class_2248 field_54714 = register("pale_oak_leaves", new class_2248());
    public static final class_2248 field_54715 = register("pale_oak_log", new class_2248());
    public static final class_2248 field_54731 = register("pale_moss_block", new class_10318());
    /**
     * Pale moss carpet has none of Minecraft's bottom and side properties, and pale hanging moss
     * below lacks its tip flag.
     */
    public static final class_2248 field_54732 = register("pale_moss_carpet", new Fertile());
    public static final class_2248 field_54733 = register("pale_hanging_moss", new Fertile());
    public static final class_2248 field_55060 = register("open_eyeblossom", new class_2248());
    public static final class_2248 field_55061 = register("closed_eyeblossom", new class_2248());
    public static final class_2248 field_55741 = register("wildflowers", new Fertile());
    public static final class_2248 field_55742 = register("leaf_litter", new class_2248());
    public static final class_2248 field_56454 = register("bush", new Fertile());
    public static final class_2248 field_56455 = register("firefly_bush", new Fertile());
    public static final class_2248 field_56562 = register("short_dry_grass", new Fertile());
    public static final class_2248 field_56563 = register("tall_dry_grass", new Fertile());

    private static class_2248 register(String path, class_2248 block) {
        return class_7923.field_41175.register(class_2960.method_60656(path), block);
    }

    private static class_2769<Integer> age(int max) {
        return class_2769.ints("age", 0, max);
    }

    /** A bone-mealable block without a class of its own here; it grows by its age, if it has one. */
    static class Fertile extends class_2248 implements class_2256 {
        Fertile(class_2769<?>... properties) { super(properties); }
    }

    static class FacingPlant extends class_2383 implements class_2256 {
        FacingPlant(class_2769<?>... properties) { super(properties); }
    }

    static class CaveVines extends class_2248 implements class_2256, class_5803 {
        CaveVines(class_2769<?>... properties) { super(class_2383.append(properties, field_28688)); }
    }
}
