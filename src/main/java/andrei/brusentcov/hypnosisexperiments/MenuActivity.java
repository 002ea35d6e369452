/*
 * Main menu that opens the step-by-step sessions, the saved-session list, the new-session editor,
 * the other screen or the purchase flow. One buttonPressed flag lets only the first tap among the
 * guarded buttons act, until onResume clears it again. The sessions button finishes the menu,
 * while the list, editor and other buttons leave it on the back stack to return to. The buy-pro
 * and create-session buttons are shown only in the free version.
 */
package andrei.brusentcov.hypnosisexperiments;

import andrei.brusentcov.common.android.data.Env;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

public class MenuActivity extends Activity {

	/**
	 * Set by the first guarded tap and cleared in onResume, so a double tap cannot start two
	 * screens.
	 */
	boolean buttonPressed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_menu);

		findViewById(R.id.btnSessions).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!buttonPressed) {
							buttonPressed = true;
							Intent intent = new Intent(MenuActivity.this,
									StepsActivity.class);
							startActivity(intent);
							// Unlike the other navigation buttons, this one also closes the menu,
							// so Back from the steps screen does not return here.
							finish();
						}
					}
				});

		findViewById(R.id.btnbuyPro).setVisibility(
				Env.IsFreeVersion ? View.VISIBLE : View.GONE);
		findViewById(R.id.btnCreateSession).setVisibility(
				Env.IsFreeVersion ? View.VISIBLE : View.GONE);

		findViewById(R.id.btnbuyPro).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!buttonPressed) {
							buttonPressed = true;
							// This tap stays on the menu. The flag it sets is cleared only when
							// onResume next runs.
							Env.BuyPRO(v.getContext());
						}
					}
				});
		
		findViewById(R.id.btnOther).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!buttonPressed) {
							buttonPressed = true;
							Intent intent = new Intent(MenuActivity.this,
									OtherActivity.class);
							// The menu stays alive underneath, and when the user returns, onResume
							// clears the flag so the buttons work again.
							startActivity(intent);
						}
					}
				});

		findViewById(R.id.btnCreatedSessions).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!buttonPressed) {
							buttonPressed = true;
							Intent intent = new Intent(MenuActivity.this,
									ExperimentsListActivity.class);
							startActivity(intent);
						}

					}
				});

		findViewById(R.id.btnCreateSession).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!buttonPressed) {
							buttonPressed = true;
							Intent intent = new Intent(MenuActivity.this,
									NewSessionActivity.class);
							startActivity(intent);
						}
					}
				});
		
		findViewById(R.id.btnExit).setOnClickListener(
				new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Exit is not guarded by the flag and works at any time.
						finish();
					}
				});

		Env.AdMobHolder.InitBanner(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Env.AnalyticsTrackerHolder.Init(this);
		Env.AnalyticsTrackerHolder.TrackView("Menu");

		// The activity survives the screens it opened, so the flag has to be cleared on every
		// return, not only in onCreate.
		buttonPressed = false;
		final HorizontalScrollView svInMenu = (HorizontalScrollView) findViewById(R.id.svInMenu);
		ViewTreeObserver vto = svInMenu.getViewTreeObserver();
		// Runs on the next layout pass, then removes itself so that listeners don't pile up over
		// resumes, and scrolls to a quarter of the view's right edge, e.g. right 1080 gives x 270.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				svInMenu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				svInMenu.scrollTo(svInMenu.getRight() / 4, 0);
			}
		});
	}

}
