package andrei.brusentcov.common;

public class TimeHelper {
	/**
	 * The current time in milliseconds since the epoch.
	 */
	public static long GetCurrentTime() {
		return System.currentTimeMillis();
	}
}
