/*
 * Wraps a Kotlin no-argument function as a splash-screen keep-on-screen condition, so the splash
 * stays up while the function returns true; equality and hashing follow the wrapped function.
 */
package app.bugreport;

public final class StableBooleanWrapper implements androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition, kotlin.jvm.internal.FunctionAdapter {

	public final kotlin.jvm.functions.Function0 function1;

	public StableBooleanWrapper( final kotlin.jvm.functions.Function0 function1 )
	{
		this.function1 = function1;
	}


	@Override
	public final kotlin.Function<?> getFunctionDelegate()
	{
		return function1;
	}

	@Override
	public final boolean shouldKeepOnScreen()
	{
		// A null or non-Boolean result throws when it is cast or unboxed.
		return (Boolean) function1.invoke();
	}

	@Override
	public final boolean equals(Object other)
	{
		// Matches any condition that is also a FunctionAdapter whose delegate equals this
		// function.
		return other instanceof androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition && other instanceof kotlin.jvm.internal.FunctionAdapter
				&& kotlin.jvm.internal.Intrinsics.areEqual( function1, ((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate() );
	}

	@Override
	public final int hashCode() {
		return function1.hashCode();
	}
}
