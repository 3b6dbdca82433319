/* Stand-in for Minecraft's BlockPos and BlockPos.Mutable (intermediary class_2338): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class class_2338 {
    protected int x;
    protected int y;
    protected int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    public class_2338 method_10069(int dx, int dy, int dz) {
        // Each call returns a new position, even for a zero offset, whereas the game's add returns
        // the same position for a zero offset.
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }

    public class_2338 method_10093(class_2350 direction) {
        return method_10069(direction.dx, direction.dy, direction.dz);
    }

    public class_2338 method_10062() { return this; }

    public class_2339 method_25503() {
        return new class_2339().method_10101(this);
    }

    /** Every position of the box between the corners, as one reused mutable position. */
    public static Iterable<class_2338> method_10097(class_2338 start, class_2338 end) {
        int minX = Math.min(start.x, end.x), minY = Math.min(start.y, end.y), minZ = Math.min(start.z, end.z);
        int sizeX = Math.abs(end.x - start.x) + 1, sizeY = Math.abs(end.y - start.y) + 1, sizeZ = Math.abs(end.z - start.z) + 1;
        int total = sizeX * sizeY * sizeZ;
        return () -> new Iterator<>() {
            private final class_2339 pos = new class_2339();
            private int index;

            public boolean hasNext() { return index < total; }

            public class_2338 next() {
                if (!hasNext()) throw new NoSuchElementException();
                int i = index++;
                return pos.method_10103(minX + i % sizeX, minY + (i / sizeX) % sizeY, minZ + i / (sizeX * sizeY));
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }

    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public class_2339 method_10101(class_2338 pos) {
            return method_10103(pos.x, pos.y, pos.z);
        }

        public class_2339 method_10100(int dx, int dy, int dz) {
            return method_10103(x + dx, y + dy, z + dz);
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(x, y, z);
        }
    }
}
