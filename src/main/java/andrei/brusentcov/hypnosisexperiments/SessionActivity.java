/*
 * Runs one guided session screen. The stored CurrentStep picks a Step, which supplies the layout,
 * the looping sound and the text lines. A tap on the start overlay hands the lines to LineManeger
 * with two runnables: one that starts the sound and one that fades it, shows the completion splash
 * and, in the paid build, returns after three seconds. Every way out goes through Back, which
 * saves step progress once, may show an interstitial and finishes the activity.
 */
package andrei.brusentcov.hypnosisexperiments;

import andrei.brusentcov.common.android.MyActivity;
import andrei.brusentcov.common.android.data.Env;
import andrei.brusentcov.common.android.data.admob.AdmobInterstitialBase;
import andrei.brusentcov.hypnosisexperiments.data.AppData;
import andrei.brusentcov.hypnosisexperiments.data.Step;
import andrei.brusentcov.hypnosisexperiments.logic.LineManeger;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class SessionActivity extends MyActivity<AppData>
{
	/**
	 * Chosen from CurrentStep in onCreate; its Layout, RawSound and session lines drive the whole
	 * screen.
	 */
	Step step;
	LineManeger lineManeger;
	/**
	 * Created only when the session starts, so it stays null if the user leaves before tapping the
	 * start overlay.
	 */
	MediaPlayer mp;
	/**
	 * Null in the paid build (see InitInterstitial), which is why Back checks it before showing an
	 * advert.
	 */
	AdmobInterstitialBase interstitial;

	public Class<AppData> GetDataType()
	{
		return AppData.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		AppData data = storage.GetData();
		step = Step.GetStep(data.CurrentStep);

		// The layout must be set from the step before any findViewById below, since Initanimations
		// and the listeners look up views inside it.
		setContentView(step.Layout);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //keep screen on

		Initanimations(this);

		// The session never starts on its own: this click starts the lines and sound, then hides
		// the overlay so it cannot start them twice.
		findViewById(R.id.flTouchToStart).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				InitLine(step);
				v.setVisibility(View.GONE);
			}
		});

		// Back(true) becomes the advert's callback, so closing the advert finishes the activity
		// without asking for another one.
		Runnable backRunnable = new Runnable() {
			@Override public void run()
			{
				Back(true);
			}
		};

		interstitial = InitInterstitial(this, backRunnable);

		InitFinishButtons();
	}

	private void InitFinishButtons()
	{
		findViewById(R.id.llCompleteInFreeVersion).setVisibility(Env.IsFreeVersion ? View.VISIBLE: View.GONE);
		findViewById(R.id.llBuyPro).setOnClickListener(Env.BuyPROClick);

		findViewById(R.id.btnBack2Steps).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { Back(false); }
		});

	}

	/**
	 * Returns null outside the free build; in the free build the same back runnable is passed for
	 * both callbacks of GetInterstitial.
	 */
	public static AdmobInterstitialBase InitInterstitial(Activity activity, Runnable back)
	{
		AdmobInterstitialBase result = null;
		if (Env.IsFreeVersion)
		{
			result = Env.AdMobHolder.Get().GetInterstitial(activity, back, back);
			result.onCreate(activity);
		}
		return result;
	}

	@Override protected void onResume()
	{
		super.onResume();
		Env.AnalyticsTrackerHolder.Init(this);
		Env.AnalyticsTrackerHolder.TrackView("Session");
	}

	private void InitLine(Step step)
	{
		String[] lines = step.GetSession(getResources());

		TextView txtLine = (TextView) findViewById(R.id.txtLine);
		Runnable before = new Runnable()
		{
			@Override public void run()
			{
				mp = MediaPlayer.create(SessionActivity.this, step.RawSound);
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mp.setLooping(true);
				mp.start();
			}
		};

		Runnable after = new Runnable()
		{
			@Override public void run()
			{
				// The three-second delay lets the fade and splash play before the paid build
				// leaves on its own; the free build waits for the user instead.
				handler.postDelayed(new Runnable() {
					@Override public void run()
					{
						if (!Env.IsFreeVersion) //если платная версия, вернуть при окончании
						{
							Back(false);
						}
					}
				},3000);

				FinishSession(SessionActivity.this, handler, mp);

				// Tracked before Back advances CurrentStep, so the event carries the number of the
				// step just completed.
				Env.AnalyticsTrackerHolder.TrackEvent("StepCompleted", ""+storage.GetData().CurrentStep);
			}
		};


		lineManeger = new LineManeger(lines, txtLine, before, after);

		lineManeger.StartLoop();
	}

	@Override protected void onPause()
	{
		super.onPause();
		// Pausing counts as leaving: it runs Back without an advert, which advances progress and
		// finishes the activity.
		Back(true);
	}

	@Override public void onBackPressed()
	{
		super.onBackPressed();
		Back(false);
	}

	/**
	 * Back can be reached from the back key, onPause, the advert callback and the finish button;
	 * this flag lets only the first call act.
	 */
	boolean isBackCalled = false;

	protected void Back(boolean isNoAd)
	{
		if (!isBackCalled) //не вызывать много раз
		{
			isBackCalled = true;

			AppData data = storage.GetData();
			// MaxStep grows only while it is at most 5 and the user is on it; then CurrentStep
			// rises if below MaxStep. E.g. Current 2, Max 2 gives Max 3, Current 3; Current 1, Max
			// 3 gives Current 2; Current 6, Max 6 changes nothing.
			if (data.MaxStep <= 5 && data.CurrentStep == data.MaxStep)
			{
				data.MaxStep++;
			}
			if (data.CurrentStep < data.MaxStep)
			{
				data.CurrentStep++;
			}

			storage.SaveData();

			if (interstitial != null && !isNoAd)
			{
				interstitial.ShowAdvert();
			}

			// mp is null if the session never started; the catch absorbs that, and finally still
			// finishes the activity.
			try
			{
				mp.stop();
				mp.release();
			}
			catch (Throwable e) { }
			finally
			{
				finish();
			}
		}
	}



	public static void FinishSession(Activity activity, Handler h, MediaPlayer mp)
	{
		// Volume goes 1.0, 0.95, … in 0.05 steps until it falls below 0.001, which makes about
		// twenty posts 115 ms apart, so the fade takes roughly 2.2 seconds and ends before the
		// three-second return.
		int i = 0;

		//упрощеный вариант анимации. Паже если этот тайминг превыисит телефона (из-за бэкграунд процесса), ничего страшного.
		for (float Volume = 1.0f; Volume >= 0.001; Volume -= 0.05) //зависит от количества итераций
		{
			DecreaseSoundVolumeItem(h, Volume, mp, i*115);
			i++;
		}

		//show splash

		FrameLayout flSessionComplete = (FrameLayout)activity.findViewById(R.id.flSessionComplete);
		flSessionComplete.setVisibility(View.VISIBLE);

		Animation splashAnim = AnimationUtils.loadAnimation(activity, R.anim.session_is_over_splash);
		flSessionComplete.setAnimation(splashAnim);
		splashAnim.start();

	}

	/**
	 * Each call schedules one volume change; errors from a null or already released player are
	 * swallowed, because Back may release mp before a late post runs.
	 */
	public static void DecreaseSoundVolumeItem(Handler h, final float Volume, final MediaPlayer mp, int delay)
	{
		h.postDelayed(new Runnable()
		{
			@Override public void run()
			{
				try
				{
					mp.setVolume(Volume, Volume);
				}
				catch (Throwable e) { }
			}
		}, delay);
	}

	/**
	 * Starts the decorative animations; every id used here must exist in the layout set before
	 * this call, otherwise findViewById returns null.
	 */
	public static void Initanimations(Activity activity)
	{
		//animation bg
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.shift);
		FrameLayout frame = (FrameLayout) activity.findViewById(R.id.frameVideoBg);
		frame.setAnimation(anim);
		anim.start();

		//animation top-left
		anim = AnimationUtils.loadAnimation(activity, R.anim.rotateandpulsate);
		activity.findViewById(R.id.imgRotate).setAnimation(anim);
		anim.start();

		anim = AnimationUtils.loadAnimation(activity, R.anim.pulsate_1);
		activity.findViewById(R.id.pulsate_1).setAnimation(anim);
		anim.start();

		anim = AnimationUtils.loadAnimation(activity, R.anim.pulsate_2);
		activity.findViewById(R.id.pulsate_2).setAnimation(anim);
		anim.start();

		anim = AnimationUtils.loadAnimation(activity, R.anim.pulsate_3);
		activity.findViewById(R.id.pulsate_3).setAnimation(anim);
		anim.start();

		anim = AnimationUtils.loadAnimation(activity, R.anim.pulsate_4);
		activity.findViewById(R.id.pulsate_4).setAnimation(anim);
		anim.start();

		anim = AnimationUtils.loadAnimation(activity, R.anim.pulsate_line);
		activity.findViewById(R.id.flLineBG).setAnimation(anim);
		anim.start();
	}
}
