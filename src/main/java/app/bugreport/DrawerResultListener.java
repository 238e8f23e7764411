/*
 * Forwards each callback to MainActivity's drawer-result handler for the stored activity, ignoring
 * the argument passed in.
 */
package app.bugreport;

import com.brirador.app.screen.main.MainActivity;

public final class DrawerResultListener implements m7.c_2 {

	public final MainActivity activity;

	public DrawerResultListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(m7.g_2 it)
	{
		int marker = MainActivity.UNUSED_FLAG;
		MainActivity.access$onDrawerResult(activity);
	}
}
