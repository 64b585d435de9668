/*
 * An immutable value for one sign, built through a constructor that can default the drawable id.
 */
package common.lib.core.model;

/**
 * One sign: its name and its image, given as an asset path or, without one, a drawable id.
 */
public final class SignItem {

    private final int imageResource;
    private final String name;
    private final String imagePath;

    /**
     * Bit 0 of mask set means imageResource takes its default, 0.
     */
    public SignItem(int imageResource, String name, String imagePath, int mask, h.d.b.a marker) {
        // For example, mask 1 with imageResource 42 stores 0, while mask 0 keeps 42; the marker
        // only selects this signature and is not read.
        this.imageResource = (mask & 1) != 0 ? 0 : imageResource;
        this.name = name;
        this.imagePath = imagePath;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }
}
