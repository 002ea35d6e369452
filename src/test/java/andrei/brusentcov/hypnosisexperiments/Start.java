package andrei.brusentcov.hypnosisexperiments;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher screen with Robolectric as the device, runs it through the
 * intro and prints each screen with its texts, up to the first screen that waits for the user.
 * Run it with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Host host = new Host();
		Activity shown = host.launch();
		print(shown);
		for (int idle = 0; idle < 30; idle++) {
			Activity top = host.run(1000);
			if (top != shown) {
				shown = top;
				idle = 0;
				print(shown);
			}
		}
		System.out.println("Waiting for the user on " + shown.getClass().getSimpleName());
	}

	static void print(Activity activity) {
		System.out.println(activity.getClass().getName());
		for (String text : Host.texts(activity))
			System.out.println("    " + text);
	}
}
