/*
 * Collection of static helpers plus a singleton that acts as a card-view implementation, a value
 * supplier and a view-attach listener. The static part covers undelivered-element error handling
 * for coroutine channels, flattening GeoJSON geometries into points, distances to a House,
 * choosing whether a StateFlow needs a channel operator, and integer progression helpers. The
 * instance part reads and writes a card's RoundRectDrawable background and recomputes shadow
 * padding from it; setRadius always ends by calling updatePadding so padding follows the
 * drawable's state. The attach and detach callbacks do nothing.
 */
package app.util;

import android.view.View;

import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;

import app.map.House;

import common.SettingsFlagsProvider;

import functions.Function1;

import viewcompat.ViewAttachListener;

import kotlin.math.MathKt;
import measurement.FlagStore;
import measurement.FlagStores;
import measurement.ValueSupplier;

import java.util.Iterator;
import java.util.List;

import cardview.CardViewDelegate;
import cardview.CompatCardView;
import cardview.RoundRectDrawable;
import cardview.ShadowDrawable;

import kotlinx.coroutines.internal.UndeliveredElementException;

import errors.ThrowableUtils;

import flow.Flow;
import flow.StateFlow;

import channels.BufferOverflow;

import context.CoroutineContext;

import operators.ChannelFlowOperator;

import geo.GeoMeasurement;

import ranges.IntProgression;
import ranges.IntRange;

import coroutines.ReleaseTask;

import runtime.Intrinsics;

public class CardHelper implements ViewAttachListener, ValueSupplier  {
    public static final CardHelper INSTANCE = new CardHelper();
    public static final ReleaseTask NO_VALUE = new ReleaseTask("NO_VALUE");

    /**
     * Runs the handler and folds any failure into ee. If there is no earlier exception, or ee was
     * itself caused by this same throwable, a fresh wrapper is returned; otherwise the new failure
     * is attached to ee as suppressed. Returns ee unchanged, possibly null, when the handler
     * succeeds.
     */
    public static final UndeliveredElementException callUndeliveredHandler(
            Function1 function1,
            Object obj,
            UndeliveredElementException ee) {
        try {
            function1.invoke(obj);
        } catch (Throwable t) {
            if (ee == null || ee.getCause() == t) {
                return new UndeliveredElementException(
                        Intrinsics.stringPlus("Exception in undelivered element handler for ", obj), t);
            } else {
                ThrowableUtils.addSuppressed(ee, t);
            }
        }
        return ee;
    }

    /**
     * Appends every Point of the geometry to pointsList and returns that same list, flattening
     * nested coordinate lists at any depth. GeometryCollection recurses into each member. Any
     * other geometry type adds nothing.
     */
    public static List collectPoints(List pointsList, Geometry geometry) {
        if (geometry instanceof Point) {
            pointsList.add(((Point) geometry));
        } else if (geometry instanceof MultiPoint) {
            pointsList.addAll(((MultiPoint) geometry).coordinates());
        } else if (geometry instanceof LineString) {
            pointsList.addAll(((LineString) geometry).coordinates());
        } else if (geometry instanceof MultiLineString) {
            MultiLineString lineString = (MultiLineString) geometry;
            for (int i = 0; i < lineString.coordinates().size(); i++) {
                pointsList.addAll(lineString.coordinates().get(i));
            }
        } else if (geometry instanceof Polygon) {
            Polygon polygon = (Polygon) geometry;
            int i = 0;
            int j = 0;
            while (j < polygon.coordinates().size()) {
                i = 0;
                while (i < polygon.coordinates().get(j).size() - 0) {
                    pointsList.add((Point) polygon.coordinates().get(j).get(i));
                    i++;
                }
                j++;
            }
        } else if (geometry instanceof MultiPolygon) {
            MultiPolygon multiPolygon = (MultiPolygon) geometry;
            int i = 0;
            int j = 0;
            int l = 0;
            while (i < multiPolygon.coordinates().size()) {
                for (j = 0; j < multiPolygon.coordinates().get(i).size(); j++) {
                    for (l = 0; l < multiPolygon.coordinates().get(i).get(j).size() - 0; l++) {
                        pointsList.add((Point) multiPolygon.coordinates().get(i).get(j).get(l));
                    }
                }
                i++;
            }
        } else if (geometry instanceof GeometryCollection) {
            Iterator iterator =
                    ((GeometryCollection) geometry).geometries().iterator();
            while (iterator.hasNext()) {
                collectPoints(pointsList, (Geometry) iterator.next());
            }
        }
        return pointsList;
    }

    /**
     * Distance from the house's location to the point in the "meters" unit, rounded to the nearest
     * whole number; for example, 12.6 becomes 13.
     */
    public static final int distanceMeters(House other, Point point) {
        double distanceMeters = GeoMeasurement.distance(other.location, point, "meters");
        return MathKt.roundToInt(distanceMeters);
    }

    /**
     * Returns the StateFlow itself only when capacity is 0 or -3 and overflow is SUSPEND. Any
     * other combination, for example capacity 1 with SUSPEND or capacity 0 with DROP_OLDEST, wraps
     * it in a ChannelFlowOperator carrying the context and buffer settings.
     */
    public static final Flow createFlow(
            StateFlow flow,
            CoroutineContext context,
            int capacity,
            BufferOverflow onBufferOverflow) {
        boolean useSuspendingFlow;
        if ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) {
            useSuspendingFlow = false;
        } else {
            useSuspendingFlow = true;
        }

        return useSuspendingFlow ? new ChannelFlowOperator<>(flow, context, capacity, onBufferOverflow) : flow;
    }

    /**
     * Keeps the range's first and last values and takes the step's sign from the range's
     * direction. For example, a range from 10 down to 1 with step -1 and step 3 gives a
     * progression from 10 to 1 with step -3. A step of zero or less throws.
     */
    public static final IntProgression withStep(IntProgression range, int step) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        if (step <= 0) {
            throw new IllegalArgumentException(("Step must be positive, was: " + step + '.'));
        } else {
            int startInclusiveValue = range.first;
            int endInclusiveValue = range.last;
            if (range.step <= 0) {
                step = -step;
            }
            return new IntProgression(startInclusiveValue, endInclusiveValue, step);
        }
    }

    /**
     * Half-open range [i1, i2). The MIN_VALUE check avoids computing i2 - 1, which would wrap
     * around to MAX_VALUE. For example, (0, 5) gives 0..4.
     */
    public static final IntRange intRangeTo(int i1, int i2) {
        return i2 <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(i1, i2 - 1);
    }

    @Override
    public Object getValue() {
        FlagStore store = FlagStores.DEFAULT;
        // The supplied value is the settings flag's value narrowed to int and boxed as an Integer.
        return (int)SettingsFlagsProvider.INSTANCE.get().value();
    }


    /**
     * Requires the delegate to be a CompatCardView.Delegate whose background is a
     * RoundRectDrawable; any other shape throws ClassCastException.
     */
    public RoundRectDrawable getCardContent(CardViewDelegate cardView) {
        return (RoundRectDrawable) ((CompatCardView.Delegate) cardView).cardBackground;
    }

    public float getRadius(CardViewDelegate cardView) {
        // Reads the drawable's padding field; setRadius writes the radius into that same field, so
        // the two stay paired.
        return getCardContent(cardView).padding;
    }


    public float getElevation(CardViewDelegate cardView) {
        // Reads the drawable's radius field, which updatePadding uses as the maximum radius.
        return getCardContent(cardView).radius;
    }

    /**
     * The lower bound is checked first, so if min > max every x below min returns min. For
     * example, clamp(15, 0, 10) returns 10.
     */
    public static int clamp(int x, int min, int max) {
        if (x < min) {
            return min;
        }
        if (x > max) {
            return max;
        }
        return x;
    }

    public void updatePadding(CardViewDelegate cardView) {
        CompatCardView.Delegate delegate = (CompatCardView.Delegate) cardView;
        // Without compat padding, the shadow insets are cleared instead of computed.
        if (!delegate.cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float adjustedRadius = getRadius(cardView);
        float maxRadius = getElevation(cardView);
        // Paddings are rounded up, so 2.1 becomes 3 and the shadow is never clipped by a
        // fractional shortfall.
        int hPadding = (int) Math.ceil(ShadowDrawable.calculateHorizontalPadding(adjustedRadius, maxRadius, delegate.getPreventCornerOverlap()));
        int vPadding = (int) Math.ceil(ShadowDrawable.calculateVerticalPadding(adjustedRadius, maxRadius, delegate.getPreventCornerOverlap()));
        delegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    public void setRadius(CardViewDelegate cardView, float radius) {
        RoundRectDrawable adapter = getCardContent(cardView);
        CompatCardView.Delegate concreteCard = (CompatCardView.Delegate) cardView;
        boolean useCompatPadding = concreteCard.cardView.getUseCompatPadding();
        boolean preventCornerOverlap = concreteCard.getPreventCornerOverlap();
        // Bounds are recomputed and the drawable is redrawn only when the radius or either inset
        // flag actually changed, which avoids needless invalidation.
        if (radius != adapter.padding || adapter.insetForPadding != useCompatPadding || adapter.insetForRadius != preventCornerOverlap) {
            adapter.padding = radius;
            adapter.insetForPadding = useCompatPadding;
            adapter.insetForRadius = preventCornerOverlap;
            adapter.updateBounds(null);
            adapter.invalidateSelf();
        }
        // Padding is refreshed on every call, even when nothing changed, because the
        // compat-padding setting on the view may differ from the last layout.
        updatePadding(cardView);
    }

    /**
     * Descending progression from start to end with step -1.
     */
    public static final IntProgression intProgressionDown(int start, int end) {
        return new IntProgression(start, end, -1);
    }

    @Override
    public void onAttached(View cardView) {
    }
    @Override
    public void onDetached() {
    }
}
