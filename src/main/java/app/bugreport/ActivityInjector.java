/*
 * Binds a BaseActivity's dependencies once, when its context first becomes available, by casting
 * its generated component to MainActivityBinder and handing it the activity.
 */
package app.bugreport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.brirador.app.screen.main.MainActivity;

public final class ActivityInjector implements OnContextAvailableListener {
	public final BaseActivity activity;

	public ActivityInjector(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context)
	{
		if ( !activity.injected )
		{
			// The flag is set before binding, so any later context callback skips the binding.
			activity.injected = true;
			((MainActivityBinder)activity.generatedComponent()).bind((MainActivity)activity);
		}
	}
}
