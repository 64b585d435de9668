package h;

import h.d.b.c_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable major.minor.patch version; equality, hashing and ordering all use one packed int.
 */
public final class a implements Comparable<a> {

    @NotNull
    public final static a h_4 = new a(1,4,10);

    private final int e;
    private final int f;
    private final int g;
    private final int d;

    public a(int major, int minor, int patch) {
        super();
        this.e = major;
        this.f = minor;
        this.g = patch;
        // Packing in the constructor makes out-of-range components fail at construction.
        this.d = this.j(this.e, this.f, this.g);
    }

    // Packs the three components (each 0..255) into one comparable int.
    private int j(int major, int minor, int patch) {
        int version;
        boolean inRange = !(major < 0 || 255 < major) ? !(minor < 0 || 255 < minor) ? !(patch < 0 || 255 < patch) : false : false;
        if (!inRange) {
            String message = "Version components are out of range: " + major + '.' + minor + '.' + patch;
            throw new IllegalArgumentException(message.toString());
        } else {
            // Example: 2.3.7 packs to (2 << 16) + (3 << 8) + 7 = 131847.
            version = (major << 16) + (minor << 8) + patch;
            return version;
        }
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            a it;
            it = !(other instanceof a) ? null : (a) other;
            if (it != null) {
                // Two versions are equal only when their packed values match, consistent with
                // hashCode and compareTo.
                boolean equal = this.d != it.d ? false : true;
                return equal;
            } else {
                return false;
            }
        }
    }

    public int compareTo(@NotNull a other) {
        c_2.d(other, "other");
        // Subtraction cannot overflow because packed values lie between 0 and 16777215.
        return this.d - other.d;
    }

    public int hashCode() {
        return this.d;
    }

    @NotNull
    public String toString() {
        // Components are printed as plain numbers, so 1.04 is never produced.
        return this.e + "." + this.f + "." + this.g;
    }
}
