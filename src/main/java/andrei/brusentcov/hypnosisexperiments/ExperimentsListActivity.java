/*
 * Lists the sessions held in the stored AppData and routes the user to NewSessionActivity, either
 * with a tapped session's ID or with no ID to create a new one. Each route finishes this list, and
 * the list also closes itself if it is ever restarted. It shows the buy-pro button only in the
 * free version, loads the banner and logs the view on each resume.
 */
package andrei.brusentcov.hypnosisexperiments;

import andrei.brusentcov.common.android.MyActivity;
import andrei.brusentcov.common.android.data.Env;
import andrei.brusentcov.hypnosisexperiments.data.AppData;
import andrei.brusentcov.hypnosisexperiments.data.Session;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

public class ExperimentsListActivity extends MyActivity<AppData> {

	ListView lvSessions;

	@Override
	public Class<AppData> GetDataType() {
		return AppData.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_experiments_list);

		findViewById(R.id.btnBuyPro).setOnClickListener(Env.BuyPROClick);
		findViewById(R.id.btnBuyPro).setVisibility(
				Env.IsFreeVersion ? View.VISIBLE : View.GONE);

		lvSessions = (ListView) findViewById(R.id.lvsSessions);

		// Final, so the click listener can index it. The adapter is built on this same array,
		// which makes a list position the matching array index.
		final Session[] sessions = storage.GetData().GetSessionManager()
				.GetSessions();

		lvSessions.setAdapter(new SessionsArrayAdapter(this, sessions));

		findViewById(R.id.llCreateNewSession).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// No session ID is sent, so NewSessionActivity reads 0 and starts a new session.
				Intent intent = new Intent(ExperimentsListActivity.this,
						NewSessionActivity.class);
				startActivity(intent);
				finish();
			}
		});

		lvSessions.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The ID travels as a long extra that NewSessionActivity looks up again in the
				// stored data.
				long sessionID = sessions[position].GetID();

				Intent intent = new Intent(ExperimentsListActivity.this,
						NewSessionActivity.class);
				intent.putExtra(NewSessionActivity.SELECTED_SESSION_ID_KEY,
						sessionID);
				startActivity(intent);
				finish();
			}
		});
		
		findViewById(R.id.llBack).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Env.AdMobHolder.InitBanner(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Env.AnalyticsTrackerHolder.Init(this);
		Env.AnalyticsTrackerHolder.TrackView("SessionsList");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this activity after it was stopped closes it instead of showing it again.
		finish();
	}

}
