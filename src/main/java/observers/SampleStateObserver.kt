package observers

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.sample.nav.ActionSampleDipSelf
import app.sample.nav.ActionSampleDipToSampleTotal
import app.sample.nav.SampleFragmentArgs
import com.brirador.app.screen.sample.SampleFragment
import com.mapbox.geojson.Point
import events.Event

/**
 * Moves on once a dip is added: the event holds the next dip's index, or -1 after the last dip,
 * which goes to the summary. An event already handled (seen again by the next dip's screen) is
 * skipped. [flags] is the caller's constant and changes nothing.
 */
class SampleStateObserver(
    private val fragment: SampleFragment,
    private val waterSourceId: String,
    private val location: Point,
    @Suppress("unused") private val flags: Int,
) : Observer<Event> {

    override fun onChanged(value: Event) {
        if (value.handled) return
        val next = value.content() as Int
        val args = SampleFragmentArgs.fromBundle(fragment.requireArguments())
        fragment.findNavController().navigate(
            if (next == -1) {
                ActionSampleDipToSampleTotal(waterSourceId, args.dipIndex, args.workType, location, args.taskId)
            } else {
                ActionSampleDipSelf(waterSourceId, args.workType, location, args.taskId, next)
            }
        )
    }
}
