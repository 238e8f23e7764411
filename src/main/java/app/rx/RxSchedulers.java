/*
 * Registers RxJava's single, computation, IO and new-thread schedulers with RxJavaPlugins when the
 * class loads, and exposes hook-aware accessors for computation and IO. Each scheduler is supplied
 * through a Callable that reads a holder class, so the scheduler object is created when its holder
 * is first loaded during the init call. computationScheduler and ioScheduler pass the stored
 * instance through RxJavaPlugins' on-hooks, so an installed override handler can replace the
 * returned scheduler.
 */
package app.rx;

import io.reactivex.Scheduler;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

public final class RxSchedulers {

    public static final Scheduler SINGLE;
    public static final Scheduler COMPUTATION;
    public static final Scheduler IO;

    static {
        // Each init call returns what an installed init handler supplies, or otherwise the
        // Callable's scheduler; RxJavaPlugins rejects a null result.
        SINGLE = RxJavaPlugins.initSingleScheduler(new SingleSchedulerCallable());
        COMPUTATION = RxJavaPlugins.initComputationScheduler(new ComputationSchedulerCallable());
        IO = RxJavaPlugins.initIoScheduler(new IoSchedulerCallable());
        TrampolineScheduler factory = TrampolineScheduler.instance();
        TrampolineScheduler factory2 = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new NewThreadSchedulerCallable());
    }

    public static final class SingleSchedulerCallable implements Callable<Scheduler> {
        @Override
        public final Scheduler call() {
            return SingleHolder.INSTANCE;
        }
    }

    public static final class ComputationSchedulerCallable implements Callable<Scheduler> {
        @Override
        public final Scheduler call() {
            return ComputationHolder.INSTANCE;
        }
    }

    public static final class IoSchedulerCallable implements Callable<Scheduler> {
        @Override
        public final Scheduler call() {
            return IoHolder.INSTANCE;
        }
    }

    public static final class NewThreadSchedulerCallable implements Callable<Scheduler> {
        @Override
        public final Scheduler call() {
            return NewThreadHolder.INSTANCE;
        }
    }

    /**
     * Holder idiom: JVM class initialization creates INSTANCE once, lazily and thread-safely, on
     * the first access to the holder.
     */
    public static final class SingleHolder {
        public static final SingleScheduler INSTANCE = new SingleScheduler();
    }

    public static final class ComputationHolder {
        public static final ComputationScheduler INSTANCE = new ComputationScheduler();
    }

    public static final class IoHolder {
        public static final IoScheduler INSTANCE = new IoScheduler();
    }

    public static final class NewThreadHolder {
        public static final NewThreadScheduler INSTANCE = new NewThreadScheduler();
    }

    /**
     * Returns COMPUTATION unchanged unless a computation handler is installed in RxJavaPlugins, in
     * which case the handler's result is returned.
     */
    public static Scheduler computationScheduler() {
        return RxJavaPlugins.onComputationScheduler(COMPUTATION);
    }

    public static Scheduler ioScheduler() {
        return RxJavaPlugins.onIoScheduler(IO);
    }
}
