/*
 * Represents the outcome of loading the water source screen as one of three subtypes. Loading and
 * Error carry no data and each offer a single shared INSTANCE. Success carries the task, an
 * optional user location and the items to list. Only Success overrides equals and hashCode, so
 * comparing Loading or Error values works by identity and relies on using INSTANCE.
 */
package app.watersource.ui;

import com.mapbox.geojson.Point;
import com.brirador.app.screen.water_sources.model.WaterSourceItem;

import app.task.Task;

import java.util.List;
import java.util.Objects;

/**
 * The state of the water sources to render
 */
public abstract class WaterSourceLoadState {
    public static final class Loading extends WaterSourceLoadState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Error extends WaterSourceLoadState {
        public static final Error INSTANCE = new Error();
    }

    /**
     * A success state containing the task, the optional location and the water sources
     */
    public static final class Success extends WaterSourceLoadState {
        public final Task task;

        public final Point location;

        public final List<WaterSourceItem> waterSources;

        /**
         * This form leaves location null and takes a raw List, so the element type is not checked
         * when it is stored.
         */
        public Success(Task task,
                       List waterSources) {
            this.task = task;
            this.location = null;
            this.waterSources = waterSources;
        }

        public Success(
                Task task,
                Point location,
                List<WaterSourceItem> waterSources
        ) {
            this.task = task;
            this.location = location;
            this.waterSources = waterSources;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Success)) return false;
            Success other = (Success) obj;
            if (!Objects.equals(task, other.task)) return false;
            if (!Objects.equals(location, other.location)) return false;
            // waterSources uses List.equals, element by element in order, so reordered or changed
            // items make two states unequal.
            if (!Objects.equals(waterSources, other.waterSources)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // location may be null and then contributes 0, but task and waterSources are
            // dereferenced directly. With no location the result is (task.hashCode() * 31 + 0) *
            // 31 + waterSources.hashCode().
            int result = task.hashCode();
            result = result * 31 + (location == null ? 0 : location.hashCode());
            result = result * 31 + waterSources.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            return "Success(task=" + task + ", location=" + location + ", waterSources=" + waterSources + ")";
        }

    }
}
