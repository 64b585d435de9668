/*
 * Immutable three-part version number whose components are packed into one int at construction.
 * equals, hashCode and compareTo all work on that single value, and toString rebuilds the dotted
 * form.
 */
package h;

import h.d.b.c_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class a implements Comparable<a> {

    /**
     * Packs to (1 << 16) + (4 << 8) + 10 = 66570.
     */
    @NotNull
    public final static a CURRENT = new a(1,4,10);

    private final int major;
    private final int minor;
    private final int patch;
    private final int version;

    public a(int major, int minor, int patch) {
        super();
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.version = this.versionOf(this.major, this.minor, this.patch);
    }

    // Packs the three components (each 0..255) into one comparable int.
    private int versionOf(int major, int minor, int patch) {
        boolean inRange = 0 <= major && major <= 255 && 0 <= minor && minor <= 255 && 0 <= patch && patch <= 255;
        if (!inRange) {
            String message = "Version components are out of range: " + major + '.' + minor + '.' + patch;
            throw new IllegalArgumentException(message);
        } else {
            // Example: 2.0.0 packs to 131072 and 1.255.255 to 131071, so the higher major wins.
            return (major << 16) + (minor << 8) + patch;
        }
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            a it = other instanceof a ? (a) other : null;
            if (it != null) {
                return this.version == it.version;
            } else {
                return false;
            }
        }
    }

    public int compareTo(@NotNull a other) {
        c_2.d(other, "other");
        // Packed values lie in 0..16777215, so the difference cannot overflow; its sign gives the
        // order.
        return this.version - other.version;
    }

    public int hashCode() {
        return this.version;
    }

    @NotNull
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
