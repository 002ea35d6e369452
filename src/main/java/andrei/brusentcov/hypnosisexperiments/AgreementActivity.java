/*
 * Agreement screen: Agree starts the menu and finishes this screen, Exit only finishes it, and
 * every resume records a view hit named Agreement.
 */
package andrei.brusentcov.hypnosisexperiments;

import andrei.brusentcov.common.android.data.Env;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Shows the agreement: Agree opens the menu, Exit closes the app.
 */
public class AgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);

		findViewById(R.id.btnAgree).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AgreementActivity.this,
						MenuActivity.class);
				startActivity(intent);
				// Finishing after starting the menu removes the agreement from the back stack, so
				// Back from the menu does not come back here.
				finish();
			}
		});

		findViewById(R.id.btnExit).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		Env.AnalyticsTrackerHolder.Init(this);
		Env.AnalyticsTrackerHolder.TrackView("Agreement");
	}
}
