/*
 * Drives TasksAdapter in a RecyclerView whose SelectionTracker is built from the task key
 * provider, the details lookup and TasksSelectionPredicate, and taps rows with raw touch events.
 * An observer records each selection change and the item listener records clicks. This lets the
 * test see that selecting a second task drops the first, and that only a task which can start
 * reports a click. After each tap the list is idled and laid out again before any row is read.
 */
package app.tasks.ui

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.VillageItem
import com.brirador.app.R
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import location2.VisitType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TasksSelectionTest {

    /**
     * Built and set up when each test instance is created, so it can host the list.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * A closed ring whose last point repeats the first, used as every village's border.
     */
    private val border = Polygon.fromLngLats(listOf(listOf(
        Point.fromLngLat(30.0, -2.0), Point.fromLngLat(30.01, -2.0), Point.fromLngLat(30.0, -2.01), Point.fromLngLat(30.0, -2.0))))

    /**
     * The task id doubles as its village's id and name suffix; canStart is the only value that
     * differs between the tasks built here.
     */
    private fun task(id: Long, canStart: Boolean) = ItemView(
        id, VisitType.SURVEY, "Survey", 2, "Pending", R.color.red, LocalDate.now(), LocalDate.now(), false,
        null, LocalDateTime.now(), LocalDateTime.now(), VillageItem(id, "v$id", border, null), null, canStart, 0)

    private fun RecyclerView.tap(position: Int) {
        // The list must already be laid out, or no holder exists at that position.
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        // A down and an up 10 ms apart at the row's centre form a tap, not a long press.
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        // Lets the tracker's and adapter's posted work run before the list is measured again.
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring and laying out again at 480 by 800 lets the rows show the new selection before
        // checked reads them.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
    }

    private fun RecyclerView.checked(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CheckBox>(R.id.check_box)!!.isChecked

    @Test
    fun tapSelectsOneTaskAtATimeAndOnlyTheStartableOneAsksToStart() {
        val clicked = mutableListOf<Long>()
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(recycler)
        val adapter = TasksAdapter(TasksFilter.UPCOMING, object : ItemClickListener {
            override fun onItemClick(item: ItemView) { clicked.add(item.id) }
        })
        recycler.adapter = adapter
        adapter.tracker = SelectionTracker.Builder("task-selection", recycler, TaskItemKeyProvider(recycler),
            TaskItemDetailsLookup(recycler), StorageStrategy.createLongStorage())
            .withSelectionPredicate(TasksSelectionPredicate()).build()
        val changes = mutableListOf<Pair<Long, Boolean>>()
        adapter.tracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onItemStateChanged(key: Long, selected: Boolean) { changes.add(key to selected) }
        })
        // The new list lands only after the main looper runs, and rows exist only after a layout.
        adapter.submitList(listOf(task(5, true), task(7, false)))
        shadowOf(Looper.getMainLooper()).idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 800)

        // Task 7 cannot start, yet a tap still selects it.
        recycler.tap(1)
        assertEquals(listOf(7L to true), changes)
        assertTrue(recycler.checked(1))

        recycler.tap(0)
        // Selecting 5 deselects 7 first, in that order.
        assertEquals(listOf(7L to true, 7L to false, 5L to true), changes)
        assertTrue(recycler.checked(0))
        assertFalse(recycler.checked(1))

        // Only the task that can start took the tap as a click (start dialog).
        assertEquals(listOf(5L), clicked)
    }
}
