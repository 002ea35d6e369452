/*
 * Base activity that loads a typed data object from preferences on create, times how long it stays
 * in the foreground, and saves the data on every pause. It also raises a muted music stream by two
 * steps and lets ActivityHelper handle audio keys first. Subclasses supply the data class through
 * GetDataType and may override the preferences name.
 */
package andrei.brusentcov.common.android;

import andrei.brusentcov.common.android.data.DataClassBase;
import andrei.brusentcov.common.android.data.Storage;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;

public abstract class MyActivity<Data extends DataClassBase> extends Activity
{
    protected Handler handler = new Handler();

    protected Storage<Data> storage;

	/**
	 * Fixed preferences file name; it is passed to Storage in onCreate, so overriding it changes
	 * which file the data is read from and saved to.
	 */
	public String GetDataPrefsName()
    {
        return "HypnosisSessionAdvanced";
    }

    public abstract Class<Data> GetDataType();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // music stream volume
        AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);

        // if volume is zero - raise it by two steps
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }

        // Storage is built only while still null, so one assigned before super.onCreate is kept
        // and not reloaded.
        if (storage == null)
        {
            storage = new Storage<Data>(this, GetDataPrefsName(), GetDataType());
            storage.LoadData();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // tracking usage time
        storage.GetData().getTimeTracker().StartTrcking();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // The timer is stopped before saving so the just-ended foreground span is included in the
        // persisted data.
        storage.GetData().getTimeTracker().StopTrcking();
        storage.SaveData();
    }

    protected ViewGroup GetRootView()
    {
        // The content frame's first child is the root of the layout set with setContentView, and
        // is null before any layout is set.
        return (ViewGroup)((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		// A true result means the key was handled there, so it is not passed on to the default
		// handling.
		if (ActivityHelper.ProcessAudioKeys(keyCode, event, MyActivity.this))
			return true;

		return super.onKeyDown(keyCode, event);
	}
}
