/*
 * Shows the step pages in a ViewFlipper whose displayed child is kept equal to the stored
 * CurrentStep. The left and right arrows move the page and CurrentStep together and save. Each
 * step's start button saves and opens SessionActivity; on return, onResume reloads the data,
 * rebuilds the flipper position and may open the rate screen. The last page offers restart, a new
 * session or other sessions, and Back saves and returns to the menu.
 */
package andrei.brusentcov.hypnosisexperiments;

import andrei.brusentcov.common.android.MyActivity;
import andrei.brusentcov.common.android.data.Env;
import andrei.brusentcov.hypnosisexperiments.data.AppData;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

public class StepsActivity extends MyActivity<AppData>
{

	public Class<AppData> GetDataType()
	{
		return AppData.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //keep screen on

		setContentView(R.layout.activity_steps);
		final ViewFlipper flipper = (ViewFlipper)findViewById(R.id.viewFlipper);

		// Places the flipper at the loaded CurrentStep before any listener can change it.
		ResetFliper();

		findViewById(R.id.flLeft).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				flipper.showPrevious();
				// UpdateLeftRight hides this arrow at step 0, which keeps the decrement from going
				// below zero through the arrow.
				storage.GetData().CurrentStep--;
				storage.SaveData();
				UpdateLeftRight();
			}
		});

		findViewById(R.id.flRight).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				flipper.showNext();
				storage.GetData().CurrentStep++;
				storage.SaveData();
				UpdateLeftRight();
			}
		});

		findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				Back();
			}
		});

		View.OnClickListener start = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Saves first because SessionActivity reads its step from storage, so it opens the
				// page the user is on.
				storage.SaveData();

				Intent intent = new Intent(StepsActivity.this, SessionActivity.class);
				startActivity(intent);
			}
		};

		findViewById(R.id.rlFirstStep ).findViewById(R.id.btnStartSession).setOnClickListener(start);
		findViewById(R.id.rlSecondStep).findViewById(R.id.btnStartSession).setOnClickListener(start);
		findViewById(R.id.rlThirdStep ).findViewById(R.id.btnStartSession).setOnClickListener(start);
		findViewById(R.id.rlFourthStep).findViewById(R.id.btnStartSession).setOnClickListener(start);
		findViewById(R.id.rlFifthStep ).findViewById(R.id.btnStartSession).setOnClickListener(start);
		findViewById(R.id.rlSixthStep ).findViewById(R.id.btnStartSession).setOnClickListener(start);
		findViewById(R.id.rlSeventhStep).findViewById(R.id.btnStartSession).setOnClickListener(start);
		findViewById(R.id.rlLastStep).findViewById(R.id.btnRestart).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// From the last page, showNext wraps the flipper back to child 0, matching
				// CurrentStep = 0; this reset is stored only by a later SaveData, such as on start
				// or back.
				flipper.showNext();
				storage.GetData().CurrentStep = 0;
				UpdateLeftRight();
			}
		});

		findViewById(R.id.rlLastStep).findViewById(R.id.btnCreateNewSession).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(StepsActivity.this, NewSessionActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.rlLastStep).findViewById(R.id.btnOtherSessions).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(StepsActivity.this, OtherActivity.class);
				startActivity(intent);

			}
		});

		Env.AdMobHolder.InitBanner(this);
	}

	@Override protected void onResume()
	{
		// SessionActivity may have advanced CurrentStep and MaxStep and added its usage time, so
		// the data is reloaded before super starts tracking on it and the flipper is rebuilt.
		storage.LoadData();
		super.onResume();
		Env.AnalyticsTrackerHolder.Init(this);
		Env.AnalyticsTrackerHolder.TrackView("Steps");

		ResetFliper();

		if (storage.GetData().CanRate())
		{
			startActivity(new Intent(this, RateUsActivity.class));
		}
	}

	private void ResetFliper()
	{
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		// Jumps to child 0 and then steps forward CurrentStep times, so the child index equals
		// CurrentStep; e.g. 3 shows the fourth page.
		flipper.setDisplayedChild(0);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

		AppData data = storage.GetData();
		for (int i = 0; i < data.CurrentStep; i++)
		{
			flipper.showNext();
		}

		UpdateLeftRight();
	}

	void UpdateLeftRight()
	{
		AppData data = storage.GetData();
		boolean isFirst = data.CurrentStep == 0;

		findViewById(R.id.flLeft).setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);

		// Right is hidden once CurrentStep reaches MaxStep, except at step 6, where it stays
		// visible so the next page can be reached. E.g. Current 2, Max 2 hides it; Current 6, Max
		// 6 shows it.
		boolean isLast = data.CurrentStep >= data.MaxStep && data.CurrentStep != 6;

		findViewById(R.id.flRight).setVisibility(isLast ? View.INVISIBLE: View.VISIBLE);
	}


	@Override public void onBackPressed()
	{
		// Back saves and starts MenuActivity before the default back handling runs.
		Back();
		super.onBackPressed();
	}

	public void Back()
	{
		storage.SaveData();
		Intent intent = new Intent(StepsActivity.this, MenuActivity.class);
		startActivity(intent);
		this.finish();
	}
}
