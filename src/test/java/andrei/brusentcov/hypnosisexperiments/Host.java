package andrei.brusentcov.hypnosisexperiments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's part under Robolectric: starts the screens that the app asks for, keeps them on a
 * back stack and returns to the one below when the top one finishes, as Android does.
 */
class Host {
	final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
	/** The links that the app opened outside itself, such as store pages. */
	final List<Intent> links = new ArrayList<Intent>();

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the manifest's LAUNCHER screen. */
	Activity launch() {
		return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	Activity start(Intent intent) {
		ActivityController<? extends Activity> below = stack.peek();
		if (below != null)
			below.pause();
		ActivityController<? extends Activity> started;
		try {
			started = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		if (below != null) {
			below.stop();
			if (below.get().isFinishing()) {
				below.destroy();
				stack.remove(below);
			}
		}
		stack.push(started);
		return started.get();
	}

	/**
	 * Runs the main looper for the given time, then starts what the app asked for and closes what
	 * it finished. Returns the screen on top, or null once the app has closed.
	 */
	Activity run(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
		Intent next;
		while (true) {
			if ((next = shadowOf(app()).getNextStartedActivity()) != null) {
				if (next.getComponent() == null)
					links.add(next);
				else
					start(next);
			} else if (top() != null && top().isFinishing()) {
				ActivityController<? extends Activity> finished = stack.pop();
				finished.pause().stop().destroy();
				if (!stack.isEmpty())
					stack.peek().restart().resume();
			} else {
				return top();
			}
		}
	}

	Activity run() {
		return run(0);
	}

	Activity top() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Clicks the view with this id on the top screen, then lets the app go on. */
	Activity click(int id) {
		top().findViewById(id).performClick();
		return run();
	}

	/** Presses Back on the top screen, then lets the app go on. */
	Activity back() {
		top().onBackPressed();
		return run();
	}

	/** The texts that the screen shows, in layout order. */
	static List<String> texts(Activity activity) {
		List<String> result = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), result);
		return result;
	}

	private static void collect(View view, List<String> result) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			result.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), result);
	}
}
