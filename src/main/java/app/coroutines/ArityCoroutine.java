package app.coroutines;

import app.coroutine.context.Continuation;
import app.lambdas.HasArity;
import app.lambdas.Reflection;
import app.util.Intrinsics;

public abstract class ArityCoroutine extends CoroutineBase implements HasArity<Object> {
    public final int arity;

    public ArityCoroutine(int i2, Continuation<Object> continuation) {
        super(continuation);
        this.arity = i2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    public final String toString() {
        // With a completion this uses the base rendering. Without one it renders as a lambda
        // through the reflection factory.
        if (this.completion != null) {
            return super.toString();
        }
        String strA = Reflection.factory.renderLambdaToString(this);
        Intrinsics.checkExpression(strA, "renderLambdaToString(this)");
        return strA;
    }
}
