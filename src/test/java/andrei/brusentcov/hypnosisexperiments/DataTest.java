/*
 * Robolectric tests of the data and timing classes: saving and reloading AppData through Storage,
 * TimeTracker arithmetic, the order of sessions and lookup by id, splitting session text into
 * lines, the mapping between radio buttons and layouts, the step table, the pause formula for a
 * line and the LineManeger loop with no lines. StepsTest.storage() opens the store under a fixed
 * name, so a second instance reads what the first one saved.
 */
package andrei.brusentcov.hypnosisexperiments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import andrei.brusentcov.common.TimeHelper;
import andrei.brusentcov.common.android.data.Storage;
import andrei.brusentcov.common.android.data.TimeTracker;
import andrei.brusentcov.hypnosisexperiments.data.AppData;
import andrei.brusentcov.hypnosisexperiments.data.Session;
import andrei.brusentcov.hypnosisexperiments.data.SessionsManager;
import andrei.brusentcov.hypnosisexperiments.data.Step;
import andrei.brusentcov.hypnosisexperiments.logic.LineManeger;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
	@Test
	public void savedDataComesBackFromANewStorage() {
		Storage<AppData> storage = StepsTest.storage();
		storage.GetData().CurrentStep = 3;
		storage.GetData().MaxStep = 4;
		storage.GetData().getTimeTracker().TotalMilliseconds = 1234;
		storage.GetData().GetSessionManager().AddNew(new Session("Calm", R.layout.activity_session_sun, "Rest.", 5000));
		storage.SaveData();

		// A new Storage over the same name must return the saved values. This shows that SaveData
		// wrote them out and that the first instance was not simply holding them in memory.
		AppData data = StepsTest.storage().GetData();
		assertEquals(3, data.CurrentStep);
		assertEquals(4, data.MaxStep);
		assertEquals(1234, data.getTimeTracker().TotalMilliseconds);
		Session session = data.GetSessionManager().GetByID(5000);
		assertEquals("Calm", session.Name);
		assertEquals(R.layout.activity_session_sun, session.Layout);
		assertEquals("Rest.", session.SessionText);
	}

	@Test
	public void nothingSavedGivesFreshData() {
		// With nothing saved, GetData still returns an object with zeroed fields, an empty session
		// list and a tracker, not null.
		AppData data = StepsTest.storage().GetData();
		assertEquals(0, data.CurrentStep);
		assertEquals(0, data.GetSessionManager().GetSessions().length);
		assertEquals(0, data.getTimeTracker().TotalMilliseconds);
	}

	@Test
	public void timeTrackerAddsEachSpanOnceAndDropsANegativeOne() {
		TimeTracker tracker = new TimeTracker();
		// Stopping while StartTime is still zero adds nothing.
		tracker.StopTrcking();
		assertEquals("never started", 0, tracker.TotalMilliseconds);

		// Setting StartTime three minutes back acts as a running span. The first stop adds 180000
		// ms and the second adds nothing, so getMinutes gives 3.
		tracker.StartTime = TimeHelper.GetCurrentTime() - 3 * 60 * 1000;
		tracker.StopTrcking();
		tracker.StopTrcking();
		assertEquals("a second stop adds nothing", 3, tracker.getMinutes());
		// getMinutes also counts a span that is still running: the 3 saved minutes plus one minute
		// since StartTime gives 4.
		tracker.StartTime = TimeHelper.GetCurrentTime() - 60 * 1000;
		assertEquals(4, tracker.getMinutes());

		long total = tracker.TotalMilliseconds;
		// A StartTime in the future gives a negative span. Stopping must leave the total unchanged
		// and still reset StartTime to 0.
		tracker.StartTime = TimeHelper.GetCurrentTime() + 60 * 1000;
		tracker.StopTrcking();
		assertEquals(total, tracker.TotalMilliseconds);
		assertEquals(0, tracker.StartTime);
	}

	@Test
	public void sessionsAreNewestFirstAndFoundById() {
		SessionsManager manager = new SessionsManager();
		Session older = new Session("a", R.layout.activity_session, "x", 2000);
		Session newer = new Session("b", R.layout.activity_session, "x", 3000);
		// AddNew puts each session in front, so the one added later is listed first. GetByID
		// returns the same object that was added, and null for an unknown id.
		manager.AddNew(older);
		manager.AddNew(newer);

		assertArrayEquals(new Session[] { newer, older }, manager.GetSessions());
		assertSame(older, manager.GetByID(2000));
		assertNull(manager.GetByID(1));
	}

	@Test
	public void sessionTextSplitsAtPunctuationAndWrapsLongPieces() {
		// Worked split: ',', ':', '!', '?', '.' and the newline each end a piece, and the next
		// piece keeps its leading space. '!' directly followed by a newline leaves an empty piece
		// between them. The long last piece is cut at word boundaries into two pieces, each ending
		// with a space.
		Session session = new Session("s", R.layout.activity_session, "One, two: three!\nFour? Five. this piece is longer than thirty letters", 2000);
		assertArrayEquals(new String[] { "One", " two", " three", "", "Four", " Five", " this piece is longer ",
				"than thirty letters " }, session.GetSessions());
	}

	@Test
	public void sessionIsNewUntilEveryFieldIsSet() {
		// A default Session counts as new, a fully built one does not, and clearing only Layout to
		// 0 makes it new again.
		Session session = new Session();
		assertTrue(session.isNew());
		session = new Session("s", R.layout.activity_session, "x", 2000);
		assertFalse(session.isNew());
		session.Layout = 0;
		assertTrue(session.isNew());
	}

	@Test
	public void radioButtonsMapToLayoutsBothWays() {
		Session session = new Session();
		int[] radios = { R.id.radio0, R.id.radio1, R.id.radio2 };
		int[] layouts = { R.layout.activity_session, R.layout.activity_session_sun, R.layout.activity_session_fire };
		for (int i = 0; i < radios.length; i++) {
			session.RadioButtonSelect(radios[i]);
			assertEquals(layouts[i], session.Layout);
			assertEquals(radios[i], session.GetRadioButtonId());
		}
		// A layout that has no radio button maps back to radio1, the middle choice.
		session.Layout = R.layout.activity_menu;
		assertEquals(R.id.radio1, session.GetRadioButtonId());
	}

	@Test
	public void stepsAreZeroToSixAndTheTwoExtraOnes() {
		// Every id from 0 to TOTAL_STEPS - 1 has a step, and STEP_MOTIVATION shares the layout of
		// step 3. Ids outside that range give null instead of throwing.
		for (int id = 0; id < Step.TOTAL_STEPS; id++)
			assertTrue(Step.GetStep(id) != null);
		assertEquals(R.raw.golden1, Step.GetStep(Step.STEP_RELAXATION).RawSound);
		assertEquals(Step.GetStep(3).Layout, Step.GetStep(Step.STEP_MOTIVATION).Layout);
		assertNull(Step.GetStep(Step.TOTAL_STEPS));
		assertNull(Step.GetStep(-1));
	}

	@Test
	public void pauseIsTimeToReadPlusAPauseCappedAtFiveSeconds() {
		// Worked numbers: empty or null text gives 0. Six characters take 1000 ms to read, plus a
		// pause that grows with the second argument, from 1500 at 0 to 2500 at 60000. Twenty-four
		// characters take 4000 ms plus a pause capped at 5000 at 600000.
		assertEquals(0, LineManeger.GetPauseMilliseconds("", 0));
		assertEquals(0, LineManeger.GetPauseMilliseconds(null, 0));
		assertEquals(1000 + 1500, LineManeger.GetPauseMilliseconds("123456", 0));
		assertEquals(1000 + 2500, LineManeger.GetPauseMilliseconds("123456", 60000));
		assertEquals(4000 + 5000, LineManeger.GetPauseMilliseconds("123456789012345678901234", 600000));
	}

	@Test
	public void emptyLinesRunTheAfterStepAtOnce() {
		final List<String> calls = new ArrayList<String>();
		// With no lines, StartLoop must run the before step and then the after step at once, in
		// that order, without any looper time passing.
		new LineManeger(new String[0], new TextView(Host.app()), () -> calls.add("before"), () -> calls.add("after"))
				.StartLoop();
		assertEquals("[before, after]", calls.toString());
	}
}
