/*
 * Holds a named coordinate, its dimension and two display flags, and renders them as one line of
 * text.
 */
package dev.quadatro;

public class CoordEntry {

    public String name, dimension;
    public int x, y, z;
    public boolean pinned, showDimension = true;

    public CoordEntry(String name, int x, int y, int z, String dimension) {
        this.name = name; this.x = x; this.y = y; this.z = z;
        this.dimension = dimension; this.pinned = false;
    }

    public String toDisplayString() {
        // With showDimension set, Home at 10 64 -5 in overworld renders as "Home: 10 64 -5
        // (overworld)"; otherwise the bracketed dimension is left off.
        return showDimension
                ? name + ": " + x + " " + y + " " + z + " (" + dimension + ")"
                : name + ": " + x + " " + y + " " + z;
    }
}
