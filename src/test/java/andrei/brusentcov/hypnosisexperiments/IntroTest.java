/*
 * Robolectric tests of the start-up path, driven through Host: the launcher screen gives way to
 * the agreement, Agree and Exit go on or close the app, and buying pro sends the store link
 * outside the app. hits() reads the analytics hits back from the log entries under the tracker's
 * tag, so a test can check what was tracked.
 */
package andrei.brusentcov.hypnosisexperiments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import andrei.brusentcov.common.android.data.Env;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
	/**
	 * The store link expected for the pro version; MenuTest reuses it.
	 */
	static final String BUY_PRO_LINK = "market://details?id=com.example.hypnosissession";

	static List<String> hits() {
		List<String> result = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EasyTracker"))
			result.add(item.msg);
		return result;
	}

	@Test
	public void introOpensAgreementAndAgreeOpensMenu() {
		Host host = new Host();
		host.launch();
		// Twenty seconds of looper time lets the intro move on by itself. Afterwards only the
		// agreement is left on the stack.
		Activity agreement = host.run(20000);

		assertTrue(agreement instanceof AgreementActivity);
		assertEquals("the intro is gone", 1, host.stack.size());
		assertTrue(Host.texts(agreement).contains(agreement.getString(R.string.agreement_content)));
		assertTrue(hits().contains("view Boot"));

		assertTrue(host.click(R.id.btnAgree) instanceof MenuActivity);
		assertEquals(1, host.stack.size());
	}

	@Test
	public void exitOnAgreementClosesTheApp() {
		Host host = new Host();
		host.launch();
		host.run(20000);

		assertNull(host.click(R.id.btnExit));
	}

	@Test
	public void buyProStopsTheIntroAndOpensTheStore() {
		Host host = new Host();
		host.launch();

		// After the buy-pro click, the same twenty seconds still leave the intro on top, so its
		// timed move to the agreement did not happen. Exactly one link went out to the store.
		host.click(R.id.llBuyPro);
		Activity top = host.run(20000);

		assertTrue(top instanceof BootActivity);
		assertEquals(1, host.links.size());
		assertEquals(Uri.parse(BUY_PRO_LINK), host.links.get(0).getData());
	}

	@Test
	public void storeLinksAreTriedInOrderUntilOneOpens() {
		Host host = new Host();
		Activity agreement = host.start(new Intent(Host.app(), AgreementActivity.class));
		// checkActivities makes startActivity fail for any intent that nothing resolves. Only the
		// web link is registered, so the first store link fails and the second one opens, and a
		// single BuyPRO event is logged.
		shadowOf(Host.app()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.example.hypnosissession"));
		shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());

		Env.BuyPRO(agreement);
		host.run();

		assertEquals(1, host.links.size());
		assertEquals(web.getData(), host.links.get(0).getData());
		assertEquals(1, hits().stream().filter(h -> h.startsWith("event Global/Link/BuyPRO")).count());
	}
}
