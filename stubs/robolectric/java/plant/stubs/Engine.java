/*
 * Keeps one ordered log of native calls for the whole JVM, with deep copies of array arguments;
 * only reset clears it, so counts such as the one nativeResumeApp reads carry over until a test
 * resets.
 */
package plant.stubs;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native game engine (libphotoroid*), which is not part of this project.
 * Robolectric instruments the classes that declare the engine's native methods and the
 * Shadow* classes beside this one record each call here, in order, with its arguments.
 */
public final class Engine {

	/** One native call: its method name and arguments. */
	public static final class Call {
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args;
		}

		@Override
		public String toString() {
			return name + Arrays.deepToString(args);
		}
	}

	private static final List<Call> CALLS = new ArrayList<>();

	private Engine() {
	}

	static synchronized void call(String name, Object... args) {
		// The engine reads the arrays during the call and the caller may reuse them afterwards.
		CALLS.add(new Call(name, (Object[]) copyOf(args)));
	}

	/** A copy of an array (deep for arrays of arrays); any other value as it is. */
	private static Object copyOf(Object value) {
		if (value == null || !value.getClass().isArray())
			return value;
		Class<?> type = value.getClass().getComponentType();
		int length = Array.getLength(value);
		Object copy = Array.newInstance(type, length);
		if (type.isPrimitive())
			System.arraycopy(value, 0, copy, 0, length);
		else
			for (int i = 0; i < length; i++)
				Array.set(copy, i, copyOf(Array.get(value, i)));
		return copy;
	}

	public static synchronized List<Call> calls() {
		return new ArrayList<>(CALLS);
	}

	/** The calls of one native method, oldest first. */
	public static synchronized List<Call> calls(String name) {
		List<Call> found = new ArrayList<>();
		for (Call c : CALLS)
			if (c.name.equals(name))
				found.add(c);
		return found;
	}

	public static synchronized int count(String name) {
		return calls(name).size();
	}

	/** The arguments of the latest call of a native method, or null. */
	public static synchronized Object[] last(String name) {
		List<Call> found = calls(name);
		return found.isEmpty() ? null : found.get(found.size() - 1).args;
	}

	public static synchronized void reset() {
		CALLS.clear();
	}
}
