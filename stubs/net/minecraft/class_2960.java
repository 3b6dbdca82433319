/* Stand-in for Minecraft's Identifier (intermediary class_2960): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public record class_2960(String method_12836, String method_12832) implements Comparable<class_2960> {
    public static class_2960 method_60655(String namespace, String path) {
        if (!(namespace + path).matches("[a-z0-9_.\\-/]+")) throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? method_60656(id) : method_60655(id.substring(0, colon), id.substring(colon + 1));
    }

    /** tryParse: null where the id is not valid. */
    public static class_2960 method_12829(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static class_2960 method_60656(String path) {
        return method_60655("minecraft", path);
    }

    @Override
    public String toString() {
        return method_12836 + ":" + method_12832;
    }

    @Override
    public int compareTo(class_2960 other) {
        return toString().compareTo(other.toString());
    }
}
