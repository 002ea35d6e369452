/*
 * Shows an array of lines one at a time in a TextView, waiting between them on a Handler.
 * StartLoop runs the before callback and records the start time. Each Iteration then shows the
 * next line and schedules itself again, and it runs the after callback once every line is shown.
 */
package andrei.brusentcov.hypnosisexperiments.logic;

import andrei.brusentcov.common.TimeHelper;

import android.os.Handler;
import android.widget.TextView;

public class LineManeger {

	public LineManeger(String[] theLines, TextView theTextView,
			 Runnable theBefore, Runnable theAfter) {
		lines = theLines;
		textView = theTextView;
		before = theBefore;
		after = theAfter;
	}

	/**
	 * A Handler created with no arguments binds to the creating thread's Looper, so the object
	 * must be built on such a thread.
	 */
	final Handler h = new Handler();
	int currentLine = 0;
	final String[] lines;
	final TextView textView;
	long startTime;

	final Runnable before;
	final Runnable after;

	public void StartLoop() {
		before.run();
		startTime = TimeHelper.GetCurrentTime();
		Iteration();
	}

	public void Iteration() {
		// For an empty array the after callback runs at once.
		if (IsFinished()) {
			after.run();
		} else {
			final String currentString = lines[currentLine++];
			textView.setText(currentString);

			long timeFromStart = TimeHelper.GetCurrentTime() - startTime;
			int timeInterval = GetPauseMilliseconds(currentString, timeFromStart);
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					Iteration();
				}
			}, timeInterval);
		}
	}

	public boolean IsFinished() {
		return currentLine == lines.length;
	}

	public static int GetPauseMilliseconds(String string, long timeFromStart) {
		if (string == null || string.length() == 0)
			return 0;

		final int stepInMilliseconds = 1000;
		final int minSymbolsInStep = 6;
		final int minPauseInMilliseconds = 1500;
		final int maxPauseInMilliseconds = 5000;
		
		// Integer division gives 1000 ms per full 6 chars, so 12 chars give 2000 ms and 5 chars
		// give 0.
		int time2Read = string.length() / minSymbolsInStep * stepInMilliseconds;
		// The base pause grows by 1 ms per 60 ms elapsed, up to 5000 ms; at 30 s in it is
		// 1500+500=2000, and for a 12-char line the total is 4000.
		long pause = minPauseInMilliseconds + timeFromStart / 60;
		pause = pause > maxPauseInMilliseconds ? maxPauseInMilliseconds : pause;
		return (int) pause + time2Read;
	}

}
