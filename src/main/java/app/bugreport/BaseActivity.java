package app.bugreport;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object>
{

	public volatile ActivityComponentManager componentManager;
	public final Object lock = new Object();
	public boolean injected = false;

	public BaseActivity() {
		// Registered in the constructor so injection runs once a context is available, before
		// onCreate.
		this.addOnContextAvailableListener(new ActivityInjector(this));
	}

	@Override
	public final Object generatedComponent()
	{
		// Double-checked locking; componentManager is volatile, so other threads see a fully built
		// instance.
		if ( this.componentManager == null )
		{
			synchronized ( this.lock )
			{
				if ( this.componentManager == null )
				{
					this.componentManager = new ActivityComponentManager( this );
				}
			}
		}

		return this.componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
		// Intent extras become default arguments; a null intent passes null extras.
		// Hilt's factory takes them, and each handle, from the asker's creation extras, so a
		// fragment asking with its own store registers nothing in the activity's saved state.
		return DefaultViewModelFactories.getActivityFactory(this, factory);
	}
}
