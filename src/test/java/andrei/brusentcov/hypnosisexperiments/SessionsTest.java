/*
 * Robolectric tests of user-made and built-in sessions: creating one in the editor, listing it,
 * reopening and playing it, leaving the editor, playing from the built-in list, and the volume
 * keys. play() drives a session screen until its complete splash shows and returns each new line
 * it displayed, joined with '|'; StepsTest uses it too. A Storage opened under the name the app
 * reads lets a test seed sessions before a screen starts.
 */
package andrei.brusentcov.hypnosisexperiments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import andrei.brusentcov.common.android.data.Storage;
import andrei.brusentcov.hypnosisexperiments.data.AppData;
import andrei.brusentcov.hypnosisexperiments.data.Session;
import andrei.brusentcov.hypnosisexperiments.data.SessionData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SessionsTest {
	final Host host = new Host();

	/**
	 * Builds the row view straight from the adapter, so it works whether or not the list has laid
	 * out its rows, and returns the name text of that row.
	 */
	static String item(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.lvsSessions);
		View view = list.getAdapter().getView(position, null, list);
		return ((TextView) view.findViewById(R.id.txtSessionNameInListItem)).getText().toString();
	}

	/**
	 * Fills one field, then presses Next on that page of the editor. btnNext is looked up inside
	 * the page view, so the Next button of that page is the one pressed.
	 */
	static void type(Activity activity, int page, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
		activity.findViewById(page).findViewById(R.id.btnNext).performClick();
	}

	/** Plays the session on the top screen: touch to start, then every line until the end. */
	static String play(Host host) {
		// Every media source gets a 60000 ms duration and no preparation delay, so a player can be
		// prepared without real audio.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Activity screen = host.click(R.id.flTouchToStart);
		TextView txtLine = (TextView) screen.findViewById(R.id.txtLine);
		StringBuilder shown = new StringBuilder();
		String last = null;
		// The looper moves on 100 ms per round. A line is recorded only when the text changes, so
		// a line shown for many rounds appears once.
		while (screen.findViewById(R.id.flSessionComplete).getVisibility() != View.VISIBLE) {
			if (!txtLine.getText().toString().equals(last))
				shown.append(last = txtLine.getText().toString()).append('|');
			host.run(100);
		}
		return shown.toString();
	}

	@Test
	public void createdSessionIsListedNewestFirstAndPlays() {
		// Seeds an older session with id 5000 under the store name the app loads from, so the list
		// ends up with two entries.
		Storage<AppData> storage = new Storage<AppData>(Host.app(), "HypnosisSessionAdvanced", AppData.class);
		storage.GetData().GetSessionManager().AddNew(new Session("Morning", R.layout.activity_session, "Wake up", 5000));
		storage.SaveData();

		host.start(new Intent(Host.app(), ExperimentsListActivity.class));
		Activity editor = host.click(R.id.llCreateNewSession);
		// A new session opens with the start-or-edit panel hidden; saving shows it.
		assertEquals(View.GONE, editor.findViewById(R.id.rlStartOrEdir).getVisibility());
		editor.findViewById(R.id.rl0).findViewById(R.id.btnCreate).performClick();
		type(editor, R.id.rl1, R.id.editTitle, "Evening");
		type(editor, R.id.rl2, R.id.editSessionText, "Relax now. Breathe slowly");
		((RadioGroup) editor.findViewById(R.id.radioGroup1)).check(R.id.radio2);
		host.click(R.id.btnSave);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.rlStartOrEdir).getVisibility());

		Activity list = host.click(R.id.btnBack2SessionsList);
		assertTrue(list instanceof ExperimentsListActivity);
		// The newest session is listed first, and its row reads a number, the name and a date and
		// time to the minute.
		assertTrue(item(list, 0).matches("1\\. Evening - \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertTrue(item(list, 1).startsWith("2. Morning - "));

		ListView lv = (ListView) list.findViewById(R.id.lvsSessions);
		// Tapping the row reopens the editor with the saved session on its start-or-edit panel.
		lv.performItemClick(null, 0, 0);
		editor = host.run();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.rlStartOrEdir).getVisibility());
		assertEquals("Evening", ((TextView) editor.findViewById(R.id.txtSessionTitle)).getText().toString());

		CustomSessionActivity custom = (CustomSessionActivity) host.click(R.id.btnStartSession);
		// radio2 chosen in the editor becomes the fire layout. The text 'Relax now. Breathe
		// slowly' splits at the full stop into two lines, the second keeping its leading space.
		assertEquals(R.layout.activity_session_fire, custom.data.Layout);
		assertEquals("Relax now| Breathe slowly|", play(host));
	}

	@Test
	public void cancelAndBackReopenTheList() {
		// Cancel on a new editor opens the list, and Back from an editor opened from the list
		// returns to it.
		host.start(new Intent(Host.app(), NewSessionActivity.class));
		assertTrue(host.click(R.id.btnCancel) instanceof ExperimentsListActivity);
		host.click(R.id.llCreateNewSession);
		assertTrue(host.back() instanceof ExperimentsListActivity);
	}

	@Test
	public void otherSessionsPlayTheTappedOne() {
		Activity other = host.start(new Intent(Host.app(), OtherActivity.class));
		ListView lv = (ListView) other.findViewById(R.id.lvsSessions);
		// The built-in list has four sessions and its rows are numbered from 1, so position 1
		// reads '2. Good sleep'.
		assertEquals(4, lv.getAdapter().getCount());
		assertEquals("2. Good sleep", item(other, 1));

		lv.performItemClick(null, 1, 1);
		CustomSessionActivity custom = (CustomSessionActivity) host.run();
		assertEquals("Lie down and let the day go", custom.data.SessionLines[0]);
		// Back from the player returns to the built-in list, which stayed on the stack underneath.
		assertTrue(host.click(R.id.btnBack2Steps) instanceof OtherActivity);
	}

	@Test
	public void customSessionShowsItsLinesThenTheCompleteSplash() {
		Intent intent = new Intent(Host.app(), CustomSessionActivity.class);
		// A SessionData built directly from lines, with no Session, plays each line in order.
		intent.putExtra(CustomSessionActivity.SESSION_DATA_KEY,
				new SessionData(new String[] { "one", "two", "three" }, R.layout.activity_session_sun, R.raw.golden3));
		host.start(intent);

		assertEquals("one|two|three|", play(host));
	}

	@Test
	public void volumeKeysChangeTheMusicStream() {
		Activity screen = host.start(new Intent(Host.app(), ExperimentsListActivity.class));
		AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
		// Starting from volume 5, each volume key moves the music stream by one step and is
		// consumed. Any other key is not consumed, so onKeyDown returns false.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}
}
