package app.motion;

public class Preconditions
{
	/** Throws IllegalStateException when the state the caller relies on does not hold. */
	public static void checkState(boolean expression)
	{
		if (!expression)
			throw new IllegalStateException();
	}
}
