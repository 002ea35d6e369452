/*
 * Robolectric tests of the steps screen: playing a step session, saving progress as CurrentStep
 * and MaxStep, counting usage time, moving between pages with the arrows, restarting from the last
 * page, and the rate screen. storage() opens the same store the app loads, and save() seeds
 * progress and usage time before a screen starts, so a test can begin from a chosen point.
 */
package andrei.brusentcov.hypnosisexperiments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import andrei.brusentcov.common.android.data.Storage;
import andrei.brusentcov.hypnosisexperiments.data.AppData;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StepsTest {
	final Host host = new Host();

	/**
	 * This uses the same store name and data class as the app, so values written here are what the
	 * activities load, and values the activities save can be read back here.
	 */
	static Storage<AppData> storage() {
		return new Storage<AppData>(Host.app(), "HypnosisSessionAdvanced", AppData.class);
	}

	static void save(int currentStep, int maxStep, long milliseconds) {
		Storage<AppData> storage = storage();
		storage.GetData().CurrentStep = currentStep;
		storage.GetData().MaxStep = maxStep;
		storage.GetData().getTimeTracker().TotalMilliseconds = milliseconds;
		storage.SaveData();
	}

	Activity steps() {
		return host.start(new Intent(Host.app(), StepsActivity.class));
	}

	/**
	 * The index of the flipper's shown child is the page, and in these tests it matches the step
	 * number.
	 */
	static int page(Activity steps) {
		return ((ViewFlipper) steps.findViewById(R.id.viewFlipper)).getDisplayedChild();
	}

	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void stepSessionShowsTheStepAndUnlocksTheNext() {
		Activity steps = steps();
		// Playing step 0 shows each line of step_0_text in turn. Finishing it unlocks step 1:
		// CurrentStep, MaxStep and the page all become 1, and the right arrow is hidden because no
		// step past MaxStep is open.
		host.click(R.id.btnStartSession);
		assertTrue(host.top() instanceof SessionActivity);

		String lines = SessionsTest.play(host);
		assertEquals(String.join("|", steps.getString(R.string.step_0_text).split("\n")) + "|", lines);

		assertSame(steps, host.click(R.id.btnBack2Steps));
		assertEquals(1, storage().GetData().CurrentStep);
		assertEquals(1, storage().GetData().MaxStep);
		assertEquals(1, page(steps));
		assertEquals(View.VISIBLE, visibility(steps, R.id.flLeft));
		assertEquals(View.INVISIBLE, visibility(steps, R.id.flRight));
	}

	@Test
	@Config(instrumentedPackages = "andrei.brusentcov.common") // TimeHelper then reads the looper's clock
	public void usageTimeCountsEachScreenOnceAcrossAStepSession() {
		// One minute on the steps screen, one minute in the session and one more back on steps
		// give 3 minutes. The total would be higher if any screen's time were added twice.
		steps();
		host.run(60000);
		host.click(R.id.btnStartSession);
		host.run(60000);
		host.back();
		host.run(60000);
		host.click(R.id.llBack);
		assertEquals(3, storage().GetData().getTimeTracker().getMinutes());
	}

	@Test
	public void leavingAReplayedStepMovesOnWithoutUnlocking() {
		// Replaying step 1 with MaxStep 3: leaving the session moves CurrentStep on to 2 but keeps
		// MaxStep at 3.
		save(1, 3, 0);
		steps();
		host.click(R.id.btnStartSession);
		host.back();
		assertEquals(2, storage().GetData().CurrentStep);
		assertEquals(3, storage().GetData().MaxStep);
	}

	@Test
	public void arrowsMoveThePageAndTheSavedStepUpToMaxStep() {
		save(2, 3, 0);
		Activity steps = steps();
		// The page opens at the saved CurrentStep.
		assertEquals(2, page(steps));

		// Right moves to page 3, which is MaxStep, so the right arrow hides. Three lefts then
		// reach page 0 and hide the left arrow, and each move is saved as CurrentStep.
		host.click(R.id.flRight);
		assertEquals(3, page(steps));
		assertEquals(3, storage().GetData().CurrentStep);
		assertEquals(View.INVISIBLE, visibility(steps, R.id.flRight));

		host.click(R.id.flLeft);
		host.click(R.id.flLeft);
		host.click(R.id.flLeft);
		assertEquals(0, page(steps));
		assertEquals(0, storage().GetData().CurrentStep);
		assertEquals(View.INVISIBLE, visibility(steps, R.id.flLeft));

		// llBack opens the menu and finishes the steps screen, leaving one screen on the stack.
		assertTrue(host.click(R.id.llBack) instanceof MenuActivity);
		assertEquals(1, host.stack.size());
	}

	@Test
	public void fromStepSixTheLastPageRestarts() {
		// At step 6 with MaxStep 6 the right arrow still shows and leads to page 7. Restart goes
		// back to page 0, and the saved step is 0 after leaving.
		save(6, 6, 0);
		Activity steps = steps();
		assertEquals(View.VISIBLE, visibility(steps, R.id.flRight));

		host.click(R.id.flRight);
		assertEquals(7, page(steps));
		host.click(R.id.btnRestart);
		assertEquals(0, page(steps));
		assertEquals(View.VISIBLE, visibility(steps, R.id.flRight));
		host.click(R.id.llBack);
		assertEquals(0, storage().GetData().CurrentStep);
	}

	@Test
	public void rateScreenOpensOnceAndOkOpensThisAppsStorePage() {
		// Worked case: step 2 with 21 minutes of use opens the rate screen at once. Yes swaps the
		// question for the rate frame, and OK opens this app's own store page.
		save(2, 2, 21 * 60 * 1000);
		steps();
		Activity rate = host.run();
		assertTrue(rate instanceof RateUsActivity);

		host.click(R.id.btnYes);
		assertEquals(View.GONE, visibility(rate, R.id.frameDoYouLove));
		assertEquals(View.VISIBLE, visibility(rate, R.id.frameRateUs));
		host.click(R.id.btnOK);
		assertEquals(Uri.parse("market://details?id=andrei.brusentcov.hypnosissession.free"), host.links.get(0).getData());

		// After the thanks screen the steps screen returns, and a later visit to steps through the
		// menu does not open the rate screen again.
		assertTrue(host.click(R.id.btnCancelTanks) instanceof StepsActivity);
		host.click(R.id.flLeft);
		host.click(R.id.llBack);
		assertTrue(host.click(R.id.btnSessions) instanceof StepsActivity);
	}

	@Test
	public void noAndCancelCloseTheRateScreen() {
		// No and Cancel each finish the rate screen. With nothing under it, the app closes.
		host.start(new Intent(Host.app(), RateUsActivity.class));
		assertNull(host.click(R.id.btnNo));
		host.start(new Intent(Host.app(), RateUsActivity.class));
		assertNull(host.click(R.id.btnCancel));
	}

	@Test
	public void canRateOnceAfterTwentyMinutesPastStepOne() {
		// Worked numbers: CanRate needs more usage than 20 minutes (1200000 ms fails, 1260000 ms
		// passes) and a CurrentStep of at least 2. It returns true only once.
		AppData data = new AppData();
		data.CurrentStep = 2;
		data.getTimeTracker().TotalMilliseconds = 20 * 60 * 1000;
		assertFalse(data.CanRate());
		data.getTimeTracker().TotalMilliseconds = 21 * 60 * 1000;
		data.CurrentStep = 1;
		assertFalse(data.CanRate());
		data.CurrentStep = 2;
		assertTrue(data.CanRate());
		assertFalse(data.CanRate());
	}
}
