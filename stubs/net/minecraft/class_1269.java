/* Stand-in for Minecraft's ActionResult (PASS, SUCCESS, FAIL) (intermediary class_1269): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public sealed interface class_1269 {
    class_1269 field_5811 = new Result("PASS");
    class_1269 field_5812 = new Result("SUCCESS");
    class_1269 field_5814 = new Result("FAIL");

    record Result(String name) implements class_1269 {
    }
}
