/* Stand-in for Minecraft's BossBar; only its Color enum (intermediary class_1259): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public abstract class class_1259 {
    public enum class_1260 {
        field_5788("pink"), field_5780("blue"), field_5784("red"), field_5785("green"), field_5782("yellow"), field_5783("purple"), field_5786("white");

        private final String name;

        class_1260(String name) {
            this.name = name;
        }

        public String method_5421() {
            return name;
        }
    }
}
