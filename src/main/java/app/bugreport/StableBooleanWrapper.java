package app.bugreport;

public final class StableBooleanWrapper implements h2.b_2.a_2, jp.g_2 {

	public final ip.a_2 function1;

	public StableBooleanWrapper( final ip.a_2 function1 )
	{
		this.function1 = function1;
	}


	@Override
	public final xo.a_2<?> a()
	{
		return function1;
	}

	@Override
	public final boolean b()
	{
		return (Boolean) function1.invoke();
	}

	@Override
	public final boolean equals(Object other)
	{
		// Equality and hash depend only on the wrapped function, so wrappers around one function
		// are equal.
		return other instanceof h2.b_2.a_2 && other instanceof jp.g_2
				&& n8.e_2.l( function1, ((jp.g_2) other).a() );
	}

	@Override
	public final int hashCode() {
		return function1.hashCode();
	}
}
