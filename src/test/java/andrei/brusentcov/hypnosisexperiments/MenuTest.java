/*
 * Robolectric tests of the main menu, driven through Host: each button opens its screen or closes
 * the app, Sessions replaces the menu with the steps, and the buy-pro panel shows both offline and
 * online. menu() starts MenuActivity directly, so the stack starts with the menu alone.
 */
package andrei.brusentcov.hypnosisexperiments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import andrei.brusentcov.common.android.ConnectionHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	final Host host = new Host();

	Activity menu() {
		return host.start(new Intent(Host.app(), MenuActivity.class));
	}

	@Test
	public void eachButtonOpensItsScreenOneTapAtATime() {
		Activity menu = menu();
		// Two taps happen before the looper runs. Only the first may open a screen, which the
		// stack size of 2 confirms.
		menu.findViewById(R.id.btnOther).performClick();
		menu.findViewById(R.id.btnCreatedSessions).performClick();
		assertTrue(host.run() instanceof OtherActivity);
		assertEquals("the second tap opened nothing", 2, host.stack.size());

		// Each back panel finishes its screen and returns to the menu still under it. Back from
		// the new-session editor opens the sessions list instead of showing the menu.
		assertTrue(host.click(R.id.llBack) instanceof MenuActivity);
		assertTrue(host.click(R.id.btnCreatedSessions) instanceof ExperimentsListActivity);
		assertTrue(host.click(R.id.llBack) instanceof MenuActivity);
		assertTrue(host.click(R.id.btnCreateSession) instanceof NewSessionActivity);
		assertEquals(2, host.stack.size());

		assertTrue(host.back() instanceof ExperimentsListActivity);
		assertTrue(host.click(R.id.llBack) instanceof MenuActivity);
		host.click(R.id.btnbuyPro);
		assertEquals(Uri.parse(IntroTest.BUY_PRO_LINK), host.links.get(0).getData());

		// Exit finishes the menu, the only screen left, so run returns null.
		assertNull(host.click(R.id.btnExit));
	}

	@Test
	public void sessionsOpensTheStepsAndClosesTheMenu() {
		menu();
		// The steps screen replaces the menu, leaving one screen on the stack.
		assertTrue(host.click(R.id.btnSessions) instanceof StepsActivity);
		assertEquals(1, host.stack.size());
	}

	@Test
	public void offlineTheBuyProPanelShowsAtOnce() {
		ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the buy-pro panel must show and the loading frame must be gone
		// straight away, without running the looper.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity menu = menu();

		assertEquals(View.VISIBLE, menu.findViewById(andrei.brusentcov.hypnosissession.free.R.id.rlMyAdvert).getVisibility());
		assertEquals(View.GONE, menu.findViewById(andrei.brusentcov.hypnosissession.free.R.id.flAdIsLoading).getVisibility());
	}

	@Test
	public void onlineWithNoAdvertTheBuyProPanelOpensTheStore() {
		Activity menu = menu();
		// Under Robolectric the default network counts as connected. With no advert after the
		// looper runs, the buy-pro panel shows and a click on it opens the pro store link.
		host.run();
		assertTrue(ConnectionHelper.isNetworkConnected(menu));

		assertEquals(View.VISIBLE, menu.findViewById(andrei.brusentcov.hypnosissession.free.R.id.rlMyAdvert).getVisibility());
		assertEquals(View.GONE, menu.findViewById(andrei.brusentcov.hypnosissession.free.R.id.flAdIsLoading).getVisibility());
		host.click(andrei.brusentcov.hypnosissession.free.R.id.rlMyAdvert);
		assertEquals(Uri.parse(IntroTest.BUY_PRO_LINK), host.links.get(0).getData());
	}
}
