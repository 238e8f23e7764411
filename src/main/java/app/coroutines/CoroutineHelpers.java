package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * CoroutineScope.launch for Java callers, in the form with default arguments: bit 1 of
 * {@code defaults} means no context was given, bit 2 means the default start.
 */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, int start,
                             Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                             int defaults) {
        CoroutineContext launchContext = (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart launchStart = (defaults & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, launchContext, launchStart, block);
    }
}
