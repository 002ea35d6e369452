/*
 * Plays a user-built session passed in as SessionData. It uses the session's own layout, starts
 * when the overlay is tapped, and hands the text lines to LineManeger. LineManeger's before step
 * starts the looping sound, and its after step runs the shared SessionActivity finish and, in the
 * paid version, leaves on its own. Every exit goes through Back, which may show an interstitial
 * and then stops the player and finishes.
 */
package andrei.brusentcov.hypnosisexperiments;

import andrei.brusentcov.common.android.data.Env;
import andrei.brusentcov.common.android.data.admob.AdmobInterstitialBase;
import andrei.brusentcov.hypnosisexperiments.data.SessionData;
import andrei.brusentcov.hypnosisexperiments.logic.LineManeger;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

public class CustomSessionActivity extends Activity {
	public static final String SESSION_DATA_KEY = "session_data";

	SessionData data;

	Handler h = new Handler();
	MediaPlayer mp;
	LineManeger lineManeger;
	AdmobInterstitialBase interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry extras. If no SessionData is stored under SESSION_DATA_KEY, the
		// activity ends before any layout is set.
		data = (SessionData) getIntent().getExtras().getSerializable(
				SESSION_DATA_KEY);
		if (data == null) {
			finish();
			return;
		}

		// The layout comes from the session data, so it must contain flTouchToStart, txtLine and
		// the finish-button ids used below.
		setContentView(data.Layout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		findViewById(R.id.flTouchToStart).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The line loop, and with it the sound, starts only on this tap, so mp stays null
				// until then.
				InitLine();
				v.setVisibility(View.GONE);
			}
		});

		SessionActivity.Initanimations(this);

		Runnable backRunnable = new Runnable() {

			@Override
			public void run() {
				Back(true);
			}
		};
		// The runnable handed to InitInterstitial calls Back(true), so that path never asks for
		// another advert.
		interstitial = SessionActivity.InitInterstitial(this, backRunnable);
		InitFinishButtons();
	}

	/**
	 * Finishing buttons
	 */
	private void InitFinishButtons() {
		findViewById(R.id.llCompleteInFreeVersion).setVisibility(
				Env.IsFreeVersion ? View.VISIBLE : View.GONE);
		findViewById(R.id.llBuyPro).setOnClickListener(Env.BuyPROClick);

		findViewById(R.id.btnBack2Steps).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Back(false);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		Env.AnalyticsTrackerHolder.Init(this);
		Env.AnalyticsTrackerHolder.TrackView("CustomSession");
	}

	private void InitLine() {
		TextView txtLine = (TextView) findViewById(R.id.txtLine);

		Runnable before = new Runnable() {

			@Override
			public void run() {
				mp = MediaPlayer.create(CustomSessionActivity.this,
						data.RawSound);
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mp.setLooping(true);
				mp.start();

			}
		};
		Runnable after = new Runnable() {

			@Override
			public void run() {
				// Only the paid version leaves by itself, 3000 ms after the lines end. The free
				// version stays on the completion panel made visible in InitFinishButtons.
				h.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!Env.IsFreeVersion) {
							Back(false);
						}
					}
				}, 3000);

				SessionActivity.FinishSession(CustomSessionActivity.this,
						h, mp);
			}
		};
		lineManeger = new LineManeger(data.SessionLines, txtLine, before, after);

		lineManeger.StartLoop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen for any reason ends the session without an advert.
		Back(true);
	}

	@Override
	public void onBackPressed() {
		// super already finishes the activity; Back(false) still adds the advert and stops the
		// sound.
		super.onBackPressed();

		Back(false);
	}

	protected void Back(boolean isNoAd) {
		if (interstitial != null && !isNoAd) {
			interstitial.ShowAdvert();
		}
		// If the loop never started, mp is null, or it was already released by an earlier Back
		// call. The resulting exception is swallowed, and finish still runs in finally.
		try {
			mp.stop();
			mp.release();// may be error
		} catch (Throwable e) {
		} finally {
			finish();
		}
	}
}
