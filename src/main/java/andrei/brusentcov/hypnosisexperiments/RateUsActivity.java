/*
 * Shows a two-step rating prompt: a question frame, then, after a 'Yes', a frame offering to go
 * rate the app. Each button logs a "Rate" analytics event before it acts. No, Cancel and the
 * thanks-cancel button share one listener that closes the screen, while OK hands off to Env.Rate.
 * Coming back to the screen after it was stopped closes it rather than showing it again.
 */
package andrei.brusentcov.hypnosisexperiments;

import andrei.brusentcov.common.android.ActivityHelper;
import andrei.brusentcov.common.android.data.Env;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * This activity asks whether the user likes the app and, if the answer is 'Yes', offers to rate it.
 */
public class RateUsActivity extends Activity {

	Button btnCancel, btnOK, btnNo, btnYes, btnCancelTanks;
	FrameLayout frameDoYouLove;
	FrameLayout frameRateUs;

	ImageView imgFirework;


	boolean isGooglePlus = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Init runs before any TrackEvent or TrackView call made by the listeners or onResume.
		Env.AnalyticsTrackerHolder.Init(this);
		setContentView(R.layout.activity_rate_us_screen);

		btnNo = (Button) findViewById(R.id.btnNo);
		btnYes = (Button) findViewById(R.id.btnYes);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnOK = (Button) findViewById(R.id.btnOK);
		btnCancelTanks = (Button) findViewById(R.id.btnCancelTanks);

		frameDoYouLove = (FrameLayout) findViewById(R.id.frameDoYouLove);
		frameRateUs = (FrameLayout) findViewById(R.id.frameRateUs);

		// One listener serves three buttons, so each of them logs the same "No" event before
		// finishing.
		View.OnClickListener exit = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Env.AnalyticsTrackerHolder.TrackEvent("Rate", "No");
				finish();
			}
		};

		btnNo.setOnClickListener(exit);
		btnCancel.setOnClickListener(exit);
		btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Env.AnalyticsTrackerHolder.TrackEvent("Rate", "WentToMarket");
				// The activity stays open here; if it is stopped and later restarted, onRestart
				// closes it.
				Env.Rate(v.getContext());
			}
		});
		btnCancelTanks.setOnClickListener(exit);

		// 'Yes': switch from the question to the rate-us frame
		btnYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Env.AnalyticsTrackerHolder.TrackEvent("Rate", "Yes");
				ActivityHelper.ToggleVisibility(RateUsActivity.this.frameDoYouLove, false);
				ActivityHelper.ToggleVisibility(RateUsActivity.this.frameRateUs, true);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs a view each time the screen comes to the front, not only when it is first created.
		Env.AnalyticsTrackerHolder.TrackView("Rate");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		finish();
	}

}
