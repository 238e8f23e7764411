/*
 * Adapts an Android Handler into an RxJava Scheduler. Each task is passed through
 * RxJavaPlugins.onSchedule, then wrapped in a b_3 that is posted with a delay in milliseconds and
 * serves as the task's Disposable. Workers tag their messages with themselves, so one dispose call
 * removes every task they still have queued.
 */
package co;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class b_2 extends Scheduler {
	public final Handler b;

	public b_2(Handler b)
	{
		this.b = b;
	}

	@Override
	public final Scheduler.Worker createWorker()
	{
		return new a_2( b );
	}

	@Override
	public final Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit)
	{
		Objects.requireNonNull( unit, "unit == null" );
		Runnable decorated = RxJavaPlugins.onSchedule( run );
		b_3 scheduled = new b_3( b, decorated );
		// toMillis truncates, so a delay of 1500 microseconds posts with 1 ms.
		b.postDelayed( scheduled, unit.toMillis( delay ));
		return scheduled;
	}

	public static final class a_2 extends Scheduler.Worker
	{
		public final Handler r;
		public volatile boolean s;

		public a_2(Handler r)
		{
			this.r = r;
		}

		@Override
		public final void dispose()
		{
			s = true;
			r.removeCallbacksAndMessages( (Object) this );
		}

		@Override
		public final boolean isDisposed()
		{
			return s;
		}

		@Override
		public final Disposable schedule(Runnable run, long delay, TimeUnit unit)
		{
			Objects.requireNonNull( run, "run == null" );
			Objects.requireNonNull( unit, "unit == null" );

			// Once disposed, a worker queues nothing and returns the shared empty disposable.
			if ( s )
			{
				return EmptyDisposable.INSTANCE;
			}

			Runnable decorated = RxJavaPlugins.onSchedule( run );
			b_3 scheduled = new b_3( r, decorated );
			Message message = Message.obtain( r, (Runnable) scheduled );
			message.obj = this;
			r.sendMessageDelayed( message, unit.toMillis( delay ) );
			// Re-checked after sending: a dispose that ran between the first check and the send
			// would have missed this message, so it is removed here.
			if ( s )
			{
				r.removeCallbacks( scheduled );
				return EmptyDisposable.INSTANCE;
			}
			else
			{
				return scheduled;
			}
		}
	}

	public static final class b_3 implements Runnable, Disposable
	{
		public final Handler r;
		public final Runnable s;
		public volatile boolean t;

		public b_3(Handler r, Runnable s)
		{
			this.r = r;
			this.s = s;
		}

		@Override
		public final void run()
		{
			try
			{
				s.run();
			}
			catch ( final Throwable e )
			{
				// Errors from the task go to the RxJava error hook instead of propagating up the
				// Handler's looper.
				RxJavaPlugins.onError( e );
			}
		}

		@Override
		public final boolean isDisposed()
		{
			return t;
		}

		@Override
		public final void dispose()
		{
			t = true;
			r.removeCallbacks( (Runnable) this );
		}
	}
}
