/*
 * Provides the RxJava scheduler for the Android main thread, built once in the static initializer
 * and passed through RxAndroidPlugins hooks. The initializer offers a callable for the default
 * scheduler to the init hook, or calls it directly when no hook is set. a() then applies the
 * per-call hook every time it is asked.
 */
package co;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class a_2
{
	public static final Scheduler a;

	// The init hook, when set, may replace the main-thread scheduler.
	static
	{
		Callable<Scheduler> callable = new Callable<Scheduler>()
		{
			@Override
			public final Scheduler call() throws Exception
			{
				return b_2.a;
			}
		};
		Function initHook = RxAndroidPlugins.getInitMainThreadSchedulerHandler();
		Scheduler scheduler;
		if ( initHook == null )
		{
			try
			{
				scheduler = callable.call();
				if ( scheduler == null )
				{
					throw new NullPointerException( "Scheduler Callable returned null" );
				}
			}
			catch ( Throwable t )
			{
				// Any failure here escapes the static initializer and surfaces as
				// ExceptionInInitializerError when the class first loads.
				throw Exceptions.propagate( t );
			}
		}
		else
		{
			Object result;
			try
			{
				result = initHook.apply( callable );
			}
			catch ( Throwable t )
			{
				throw Exceptions.propagate( t );
			}
			scheduler = (Scheduler) result;
			Objects.requireNonNull( scheduler, "Scheduler Callable returned null" );
		}
		a = scheduler;
	}

	/**
	 * Holder class: the main-looper Handler is created only when the callable first reads a, so a
	 * hook that never calls it creates none.
	 */
	public static final class b_2
	{
		public static final co.b_2 a = new co.b_2( new Handler( Looper.getMainLooper() ) );
	}

	public static Scheduler a()
	{
		Scheduler scheduler = a;
		Objects.requireNonNull( scheduler, "scheduler == null" );
		Function hook = RxAndroidPlugins.getOnMainThreadSchedulerHandler();
		if ( hook != null )
		{
			Object result;
			try
			{
				result = hook.apply( scheduler );
			}
			catch ( Throwable t )
			{
				throw Exceptions.propagate( t );
			}
			scheduler = (Scheduler) result;
		}
		return scheduler;
	}
}
