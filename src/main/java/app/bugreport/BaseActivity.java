package app.bugreport;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseActivity extends AppCompatActivity implements zn.b_2
{

	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
	public final Object lock = new Object();
	public boolean injected = false;

	public BaseActivity() {
		// Registered in the constructor so injection runs once a context is available, before
		// onCreate.
		this.addOnContextAvailableListener(new ActivityInjector(this));
	}

	@Override
	public final Object X()
	{
		// Double-checked locking; componentManager is volatile, so other threads see a fully built
		// instance.
		if ( this.componentManager == null )
		{
			synchronized ( this.lock )
			{
				if ( this.componentManager == null )
				{
					this.componentManager = new dagger.hilt.android.internal.managers.a_2( this );
				}
			}
		}

		return this.componentManager.X();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
		xn.a_2.c_2 factoryCreator = ((xn.a_2.a_3) z6.b_2.m(this, xn.a_2.a_3.class)).a();
		// Intent extras become default arguments; a null intent passes null extras.
		return factoryCreator.a(this, getIntent() != null ? getIntent().getExtras() : null, factory);
	}
}
