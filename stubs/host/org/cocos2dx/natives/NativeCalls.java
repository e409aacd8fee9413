package org.cocos2dx.natives;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the native engine's stand-in: records each call that reaches the game's native side,
 * with its arguments, so that a run can see what the game was told.
 */
public final class NativeCalls {
	public record Call(String name, List<Object> args) {
	}

	public static final List<Call> calls = new CopyOnWriteArrayList<Call>();

	static void record(String name, Object... args) {
		calls.add(new Call(name, Arrays.asList(args)));
	}

	/** The arguments of the last call of that name, or null when there was none. */
	public static List<Object> last(String name) {
		List<Object> found = null;
		for (Call call : calls) {
			if (call.name().equals(name)) {
				found = call.args();
			}
		}
		return found;
	}

	public static int count(String name) {
		int n = 0;
		for (Call call : calls) {
			if (call.name().equals(name)) {
				n++;
			}
		}
		return n;
	}
}
