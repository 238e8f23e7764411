package app.bugreport

import com.brirador.app.screen.main.MainActivity
import com.brirador.app.service.SyncService
import kotlinx.coroutines.CoroutineScope

/**
 * The block that DialogClickListener's online branch launches in the activity's lifecycle scope:
 * it stops SyncService, keeping the database.
 */
fun SyncServiceStopCoroutine(activity: MainActivity): suspend CoroutineScope.() -> Unit = {
    SyncService.stopService(activity, false)
}
