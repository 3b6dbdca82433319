/* Stand-in for Minecraft's Random (net.minecraft.util.math.random.Random), seedable (intermediary class_5819): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);

    float method_43057();

    double method_43058();

    static class_5819 method_43049(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) { return random.nextInt(bound); }
            public float method_43057() { return random.nextFloat(); }
            public double method_43058() { return random.nextDouble(); }
        };
    }
}
