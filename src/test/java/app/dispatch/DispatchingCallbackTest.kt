/*
 * Checks DispatchingCallback on two kinds of owner, together with MapFragment's tap handling. A
 * map is hosted as a child of FilterHost, so its filter calls reach that parent, which records
 * them as text. A tap on a drawn water source asks the parent to hide that source, and a tap on
 * empty ground adds nothing. An error result given to a callback built on the map leaves the
 * parent untouched. On a plain fragment, the callback shows the village info dialog for an event
 * only the first time.
 */
package app.dispatch

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.map.MapFragment
import app.map.WaterFilterListener
import app.map.WaterSourceType2
import app.map.WaterSourceView
import app.villages.ui.VillageInfo
import com.brirador.app.R
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import events.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class PlainMapFragment : MapFragment()

/** Parent of the map, as WorkFragment is: records the filter calls the tap makes. */
class FilterHost : Fragment(), WaterFilterListener {
    val calls = mutableListOf<String>()
    /**
     * The container gets the fixed id 4242, so that onViewCreated can add the map into it by that
     * id.
     */
    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View =
        FrameLayout(requireContext()).apply { id = 4242 }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // commitNow attaches the map synchronously under tag "map", where hostedMap looks for it.
        childFragmentManager.beginTransaction().add(4242, PlainMapFragment(), "map").commitNow()
    }
    override fun clearFilters() {}
    override fun resetFilters() {}
    override fun setFilterFlags(bool: Boolean?, bool2: Boolean?) {}
    /**
     * Only hide, show and source calls are recorded, and the clear, reset and flag calls are
     * ignored. host.calls therefore lists only layer and source changes.
     */
    override fun hideLayers(vararg strArr: String) { calls.add("hide " + strArr.toList()) }
    override fun setFilterSources(list: List<String>, list2: List<String>) { calls.add("sources $list $list2") }
    override fun showLayers(vararg strArr: String) { calls.add("show " + strArr.toList()) }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DispatchingCallbackTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own set-up activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** A filter host shown in the activity, with the map it holds. */
    private fun hostedMap(): Pair<FilterHost, MapFragment> {
        val host = FilterHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Idling the main looper runs the host's pending view work before the map is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return host to host.childFragmentManager.findFragmentByTag("map") as MapFragment
    }

    @Test
    fun tapOnAWaterSourceHidesTheOtherLayersAndAnEmptyTapDoesNothing() {
        val (host, map) = hostedMap()
        val tapped = Point.fromLngLat(30.006, -1.994)
        // The camera is centred on the tapped point at zoom 16, and ws2 is drawn exactly there,
        // while ws1 is slightly off to the side.
        map.binding.mapView.getMapboxMap().setCamera(CameraOptions.Builder().center(tapped).zoom(16.0).build())
        map.showWaterSources(
            WaterSourceView("ws1", 1L, null, null, null, null, null, null, Point.fromLngLat(30.004, -1.996), null, WaterSourceType2.NEW),
            WaterSourceView("ws2", 1L, null, null, null, null, null, null, tapped, null, WaterSourceType2.ISSUE))

        map.onMapClick(tapped)
        // The tap names only ws2, the ISSUE source under the point. ws1 is not mentioned.
        assertEquals(listOf("hide [ws2]"), host.calls)

        map.onMapClick(Point.fromLngLat(30.009, -1.991))
        // A tap where no source is drawn leaves the list at its single entry.
        assertEquals(1, host.calls.size)
    }

    @Test
    fun aFeatureQueryThatFailsReturnsQuietly() {
        val (host, map) = hostedMap()

        // The map answers a query with an error result, as the renderer does when the query fails.
        DispatchingCallback(map, 7).run(ExpectedFactory.createError("query failed"))
        // The callback built on the map with 7 gets an error result and returns without calling
        // the parent.
        assertEquals(emptyList<String>(), host.calls)
    }

    @Test
    fun villageInfoEventShowsTheDialogOnce() {
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "villages").commitNow()
        val event = Event(VillageInfo("Kigali", 3, 5, 1, 9))
        // The same class built with 8 on a plain fragment turns a VillageInfo event into an
        // AlertDialog.
        val callback = DispatchingCallback(fragment, 8)

        callback.onChanged(event)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message is formatted from the event's numbers in the order 3, 9, 5, 1, not in the
        // order 3, 5, 1, 9 in which VillageInfo received them.
        assertEquals(fragment.getString(R.string.village_info_dialog_message, 3, 9, 5, 1), message)

        dialog.dismiss()
        // reset clears the latest dialog. A null below therefore means that the second delivery of
        // the same event showed nothing.
        ShadowDialog.reset()
        callback.onChanged(event)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
