/*
 * Creates or edits one session and can start it. The session is looked up by an optional ID from
 * the intent, or a new one is made with the current time and the sun layout and added to the
 * manager. Saved sessions first show a start-or-edit panel, while new or unknown ones show a
 * ViewFlipper of four steps: create, title, text, then the screen choice and save. The title and
 * text are copied into the shared session field as Next is pressed, and only the save step writes
 * the stored data. Start sends a SessionData built from the session to CustomSessionActivity, and
 * every back or cancel returns to a fresh session list.
 */
package andrei.brusentcov.hypnosisexperiments;

import andrei.brusentcov.common.TimeHelper;
import andrei.brusentcov.common.android.MyActivity;
import andrei.brusentcov.common.android.data.Env;
import andrei.brusentcov.hypnosisexperiments.data.AppData;
import andrei.brusentcov.hypnosisexperiments.data.Session;
import andrei.brusentcov.hypnosisexperiments.data.SessionData;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class NewSessionActivity extends MyActivity<AppData> {

	public static final String SELECTED_SESSION_ID_KEY = "selected_session";
	/**
	 * Every listener reads and writes this one object, so edits build up across steps until the
	 * save step stores them.
	 */
	Session session;

	@Override
	public Class<AppData> GetDataType() {
		return AppData.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_session);

		Bundle b = getIntent().getExtras();
		// With no extras at all, the ID is 0, which the code treats as a new session.
		long selectedSessionID = b == null ? 0 : b
				.getLong(SELECTED_SESSION_ID_KEY);

		AppData data = storage.GetData();
		// May be null for an unknown ID; a new session is created below in that case.
		session = data.GetSessionManager().GetByID(selectedSessionID);

		// A new or unknown session goes straight to the editing steps
		boolean mustEdit = (selectedSessionID == 0 || session == null || session
				.isNew());
		findViewById(R.id.rlStartOrEdir).setVisibility(
				mustEdit ? View.GONE : View.VISIBLE);

		final ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_out_right));
		flipper.setVisibility(mustEdit ? View.VISIBLE : View.GONE);

		// A new session gets its creation time and default layout and is added to the manager now,
		// so the steps edit that same object.
		if (session == null) {
			session = new Session();
			session.CreationDate = TimeHelper.GetCurrentTime();
			session.Layout = R.layout.activity_session_sun;
			data.GetSessionManager().AddNew(session);
		} else {
			if (session.Name != null) {
				TextView txt = (TextView) findViewById(R.id.txtSessionTitle);
				txt.setText(session.Name);

			}
		}

		// Must run after session is assigned above, because it reads the session's name, text and
		// radio choice.
		InitFields();

		InitFirstScreen(flipper);

		InitStep0(flipper);

		InitStep1(flipper);

		InitStep2(flipper);

		InitStep3(flipper);

		Env.AdMobHolder.InitBanner(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Env.AnalyticsTrackerHolder.Init(this);
		Env.AnalyticsTrackerHolder.TrackView("NewSession");
	}

	private void InitFirstScreen(final ViewFlipper flipper) {
		findViewById(R.id.btnBack2SessionsList).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Back();
					}
				});

		findViewById(R.id.btnStartSession).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(NewSessionActivity.this,
								CustomSessionActivity.class);
						// The session's current fields are packed into a serializable SessionData,
						// the only thing CustomSessionActivity receives.
						SessionData data = new SessionData(session);

						intent.putExtra(CustomSessionActivity.SESSION_DATA_KEY,
								data);
						startActivity(intent);
						finish();
					}
				});

		findViewById(R.id.btnEditSession).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						findViewById(R.id.rlStartOrEdir).setVisibility(
								View.GONE);
						flipper.setVisibility(View.VISIBLE);
						// Shows the second flipper child, the title step, so editing skips the
						// create step even when the flipper was left on the save step.
						flipper.setDisplayedChild(1);
					}
				});
	}

	private void InitStep3(final ViewFlipper flipper) {
		findViewById(R.id.rl3).findViewById(R.id.btnBack).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						flipper.showPrevious();
					}
				});

		// Save is the only place storage.SaveData is called, so cancelling from any step keeps
		// nothing on disk beyond what was saved before.
		findViewById(R.id.rl3).findViewById(R.id.btnSave)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						RadioGroup radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);

						// The checked button id is handed to the session, which maps it to its own
						// setting. InitFields always checks one button first, so an id is normally
						// set.
						session.RadioButtonSelect(radioGroup1
								.getCheckedRadioButtonId());

						storage.SaveData();

						// After saving, the start-or-edit panel returns so the session can be
						// started right away.
						findViewById(R.id.rlStartOrEdir).setVisibility(
								View.VISIBLE);
						findViewById(R.id.viewFlipper).setVisibility(View.GONE);
					}
				});
	}

	private void InitStep2(final ViewFlipper flipper) {
		findViewById(R.id.rl2).findViewById(R.id.btnBack).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						flipper.showPrevious();
					}
				});

		findViewById(R.id.rl2).findViewById(R.id.btnNext)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						flipper.showNext();

						EditText sessionText = (EditText) findViewById(R.id.editSessionText);
						// The text reaches the session only through Next. Going back first leaves
						// it in the EditText but not in the session.
						session.SessionText = sessionText.getText().toString();
					}
				});
	}

	private void InitStep1(final ViewFlipper flipper) {
		// Cancel here returns to the list without saving the title or text typed so far.
		findViewById(R.id.rl1).findViewById(R.id.btnCancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Back();
					}
				});

		findViewById(R.id.rl1).findViewById(R.id.btnNext)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						flipper.showNext();

						EditText title = (EditText) findViewById(R.id.editTitle);
						// Like the text, the title is copied only when Next is pressed.
						session.Name = title.getText().toString();
					}
				});
	}

	private void InitStep0(final ViewFlipper flipper) {
		findViewById(R.id.rl0).findViewById(R.id.btnCancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Back();
					}
				});

		findViewById(R.id.rl0).findViewById(R.id.btnCreate)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// This step saves no input and only moves the flipper on to the title
						// step.
						flipper.showNext();
					}
				});
	}

	/**
	 * Initialises fields with values if the session already existed before
	 */
	private void InitFields() {
		if (session.Name != null) {
			EditText title = (EditText) findViewById(R.id.editTitle);
			title.setText(session.Name);
		}

		if (session.SessionText != null) {
			EditText sessionText = (EditText) findViewById(R.id.editSessionText);
			sessionText.setText(session.SessionText);
		}

		// First session screen depending
		RadioGroup radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		// Preselects the button the session reports, so the save step always has a checked id to
		// read.
		radioGroup1.check(session.GetRadioButtonId());
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back always opens the list instead of returning to whatever
		// activity came before.
		Back();
	}

	/**
	 * The list finished itself when it opened this screen, so a new list activity is started
	 * before this one closes.
	 */
	public void Back() {
		Intent intent = new Intent(NewSessionActivity.this,
				ExperimentsListActivity.class);
		startActivity(intent);
		finish();
	}
}
