package listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brirador.app.R

/** The villages manager's Next button: goes on to the task list. */
class NextButtonClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigate(R.id.tasks)
    }
}
