/*
 * Static helpers for activities: sending the volume keys to the music stream, opening a link in
 * another app without letting a failure escape, and showing or removing a view. The methods share
 * no state, and each one acts only on the activity, context or view passed to it.
 */
package andrei.brusentcov.common.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

public class ActivityHelper
{
    /**
     * Volume up and down change the music stream and are consumed; other keys are not.
     */
    public static boolean ProcessAudioKeys(int keyCode, KeyEvent event, Activity activity)
    {
        // Only the two volume keys set a direction. Any other key returns false before the audio
        // service is fetched, so the caller's own key handling still runs.
        int direction;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
            direction = AudioManager.ADJUST_RAISE;
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
            direction = AudioManager.ADJUST_LOWER;
        else
            return false;

        AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
        // FLAG_SHOW_UI makes the system show its volume panel while the stream changes by one
        // step.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        return true;
    }

    /**
     * Returns null when the link was opened, else what went wrong.
     */
    public static Exception OpenLinkSafe(String link, Context context)
    {
        try
        {
            // The exception is returned rather than thrown, whether it comes from parsing the link
            // or from no app being able to view it, so the caller decides what to do next.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            return null;
        }
        catch (Exception e)
        {
            return e;
        }
    }

    public static void ToggleVisibility(View view, boolean visible)
    {
        // The view is set to GONE rather than INVISIBLE, so a hidden view also gives up its space
        // in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
