/*
 * Screen that lists the built-in sessions from SessionsManager.GetOtherSessions. Tapping a row
 * wraps that session in a SessionData extra and starts CustomSessionActivity to play it, and the
 * back panel finishes this screen. The sessions array is read once in onCreate and is shared by
 * the adapter and the click listener.
 */
package andrei.brusentcov.hypnosisexperiments;

import andrei.brusentcov.common.android.data.Env;
import andrei.brusentcov.hypnosisexperiments.data.Session;
import andrei.brusentcov.hypnosisexperiments.data.SessionData;
import andrei.brusentcov.hypnosisexperiments.data.SessionsManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

/**
 * Lists the ready-made sessions; a tap plays one.
 */
public class OtherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other);

		// The array is final so the anonymous listener can capture it. A list position indexes it
		// directly because the adapter is built from this same array.
		final Session[] sessions = SessionsManager.GetOtherSessions(getResources());

		ListView lvSessions = (ListView) findViewById(R.id.lvsSessions);
		lvSessions.setAdapter(new SessionsArrayAdapter(this, sessions));
		lvSessions.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(OtherActivity.this,
						CustomSessionActivity.class);
				intent.putExtra(CustomSessionActivity.SESSION_DATA_KEY,
						new SessionData(sessions[position]));
				// This screen is not finished here, so leaving the player returns to the list.
				startActivity(intent);
			}
		});

		findViewById(R.id.llBack).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A view hit is recorded on every resume, including when a played session returns here.
		Env.AnalyticsTrackerHolder.Init(this);
		Env.AnalyticsTrackerHolder.TrackView("Other");
	}
}
