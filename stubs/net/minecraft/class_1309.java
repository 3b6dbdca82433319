/* Stand-in for Minecraft's LivingEntity; a mob is a plain LivingEntity here (intermediary class_1309): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_1309 extends class_1297 {
    private final float maxHealth;
    private float health;

    public class_1309(class_1299<?> type, class_1937 world, double x, double y, double z, float maxHealth) {
        super(type, world, x, y, z);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float method_6063() { return maxHealth; }
    public float method_6032() { return health; }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (health <= 0 || amount <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    public class_1799 method_6047() {
        return class_1799.field_8037;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : class_1799.field_8037;
    }
}
