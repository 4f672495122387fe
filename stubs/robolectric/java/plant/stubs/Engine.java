package plant.stubs;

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
		CALLS.add(new Call(name, args));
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
