/*
 * A named 2D point whose natural order is its distance from the origin, in ascending order. The
 * name is ignored when comparing.
 */
package app.ixredex;

public final class Vector implements Comparable<Vector> {
    public String name;
    public float x;
    public float y;

    public Vector(String name, float x, float y) {
        this.name = name;
        this.y = y;
        this.x = x;
    }

    public final float magnitude() {
        float x = this.x;
        float y = this.y;
        // This is the Euclidean length. For example, (3, 4) gives 5.
        return (float) Math.sqrt((y * y) + (x * x));
    }

    @Override
    public final int compareTo(Vector vector) {
        if (magnitude() > vector.magnitude()) {
            return 1;
        }
        // Vectors with equal lengths, such as (3, 4) and (0, 5), compare as 0 whatever their
        // names.
        return Float.compare(magnitude(), vector.magnitude());
    }
}
