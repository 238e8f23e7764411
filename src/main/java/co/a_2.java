package co;

import android.os.Handler;
import android.os.Looper;

import bo.q_2;

import fo.e_2;

import java.util.Objects;
import java.util.concurrent.Callable;

import qo.c_2;

public final class a_2
{
	public static final q_2 a;

	// The init hook, when set, may replace the main-thread scheduler.
	static
	{
		// Holder b_2 loads only when this callable runs, so a hook can skip building the
		// main-looper scheduler.
		Callable<q_2> callable = new Callable<q_2>()
		{
			@Override
			public final q_2 call() throws Exception
			{
				return b_2.a;
			}
		};
		e_2 initHook = hd.b_2.u;
		q_2 scheduler;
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
				throw c_2.a( t );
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
				throw c_2.a( t );
			}
			scheduler = (q_2) result;
			// Both paths reject null, so field a is never null once initialization finishes.
			Objects.requireNonNull( scheduler, "Scheduler Callable returned null" );
		}
		a = scheduler;
	}

	public static final class b_2
	{
		public static final co.b_2 a = new co.b_2( new Handler( Looper.getMainLooper() ) );
	}

	public static q_2 a()
	{
		q_2 scheduler = a;
		Objects.requireNonNull( scheduler, "scheduler == null" );
		// Applied on every call, so the hook can swap the scheduler each time.
		e_2 hook = hd.b_2.v;
		if ( hook != null )
		{
			Object result;
			try
			{
				result = hook.apply( scheduler );
			}
			catch ( Throwable t )
			{
				throw c_2.a( t );
			}
			scheduler = (q_2) result;
		}
		return scheduler;
	}
}
