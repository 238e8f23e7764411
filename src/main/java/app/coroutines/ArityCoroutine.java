/*
 * Coroutine base that also records how many parameters its function takes, reports that count
 * through getArity, and prints itself as a lambda until it has a completion.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public abstract class ArityCoroutine extends CoroutineBase implements FunctionBase<Object> {
    public final int arity;

    public ArityCoroutine(int i2, Continuation<Object> continuation) {
        super(continuation);
        this.arity = i2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    /**
     * With no completion, the object is shown through Kotlin's lambda rendering rather than the
     * coroutine's own form.
     */
    public final String toString() {
        if (getCompletion() != null) {
            return super.toString();
        }
        String strA = Reflection.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(strA, "renderLambdaToString(this)");
        return strA;
    }
}
