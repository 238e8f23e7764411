/*
 * Holds three village values as an immutable object whose equality and hash both cover all three
 * fields, so two instances built from the same values compare equal.
 */
package app.village;

import java.util.Objects;

/** The village columns a task is read with: its name, border and download state. */
public final class BasicVillageEntity {
    public final String name;
    public final String polygon;
    public final DownloadState downloadState;

    public BasicVillageEntity(String name, String polygon, DownloadState downloadState) {
        this.name = name;
        this.polygon = polygon;
        this.downloadState = downloadState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, and because the class is final no subclass can make equals
        // one-sided.
        if (!(o instanceof BasicVillageEntity)) return false;
        BasicVillageEntity that = (BasicVillageEntity) o;
        return Objects.equals(name, that.name) && Objects.equals(polygon, that.polygon) && downloadState == that.downloadState;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, polygon, downloadState);
    }
}
