/*
 * Splash screen that plays a spiral animation, then a white-screen flash during which the app name
 * appears, and then opens the agreement screen. Each timed step is posted on one Handler, so the
 * buy-pro button can cancel all of them at once. If the activity comes back after being stopped,
 * the splash is not replayed and the agreement screen opens at once.
 */
package andrei.brusentcov.hypnosisexperiments;

import andrei.brusentcov.common.android.data.Env;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

public class BootActivity extends Activity {

	/**
	 * Every delayed step below is posted here, which lets one removeCallbacksAndMessages call drop
	 * them all.
	 */
	Handler h = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_boot);

		Env.AnalyticsTrackerHolder.Init(this);
		Env.AnalyticsTrackerHolder.TrackView("Boot");

		findViewById(R.id.llBuyPro).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null token removes every pending runnable on h, so the timed hide and open
				// steps do not fire while the purchase flow runs.
				h.removeCallbacksAndMessages(null);
				findViewById(R.id.flWhiteScreen).clearAnimation();
				Env.BuyPRO(v.getContext());
			}
		});

		findViewById(R.id.llBuyPro).setVisibility(
				Env.IsFreeVersion ? View.VISIBLE : View.GONE);
		findViewById(R.id.imgSpiral).setVisibility(View.VISIBLE);

		// The white-screen stage starts only when this spiral animation reports its end.
		Animation titleAnim = AnimationUtils.loadAnimation(this,
				R.anim.animate_boot_spiral);
		titleAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.imgSpiral).setVisibility(View.GONE);

				StartAppNameAnimation();
			}
		});
		findViewById(R.id.imgSpiral).startAnimation(titleAnim);

		// Hides the spiral after 11400 ms even if its animation has not reported an end by then.
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				findViewById(R.id.imgSpiral).setVisibility(View.GONE);
			}
		}, 11400);
	}

	/**
	 * Starts Name Animation
	 */
	void StartAppNameAnimation() {
		findViewById(R.id.flWhiteScreen).setVisibility(View.VISIBLE);
		// The app name replaces the loading text 1000 ms after the white screen is shown.
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				findViewById(R.id.flAppName).setVisibility(View.VISIBLE);
				findViewById(R.id.txtLoading).setVisibility(View.GONE);
			}
		}, 1000);
		// 1000 + 800 = 1800 ms, so the white screen is hidden 800 ms after the name appears.
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				findViewById(R.id.flWhiteScreen).setVisibility(View.GONE);
			}
		}, 1000 + 800);

		Animation whiteScreenAnim = AnimationUtils.loadAnimation(this,
				R.anim.boot_white_screen_splash);
		whiteScreenAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// The agreement screen opens 1000 ms after the white-screen animation ends.
				h.postDelayed(new Runnable() {

					@Override
					public void run() {
						OpenGameFinishLoading();
					}
				}, 1000);
			}
		});
		findViewById(R.id.flWhiteScreen).startAnimation(whiteScreenAnim);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// The activity restarts only if it was stopped without finishing, such as after the
		// buy-pro click, so it goes straight on instead of replaying the animations.
		OpenGameFinishLoading();
	}

	/**
	 * Finishes loading and opens the agreement screen
	 */
	void OpenGameFinishLoading() {
		Intent intent = new Intent(this, AgreementActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back on the agreement screen does
		// not return here.
		finish();
	}

}
