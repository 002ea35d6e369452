/*
 * Immutable, serializable bundle of display lines, layout and sound resource for one playback. It
 * is built from a user Session with the fixed golden3 sound, from explicit values, or from a
 * built-in Step whose text comes from Resources.
 */
package andrei.brusentcov.hypnosisexperiments.data;

import andrei.brusentcov.hypnosisexperiments.R;

import android.content.res.Resources;

import java.io.Serializable;

public class SessionData implements Serializable {
	
	private static final long serialVersionUID = -7823014518911736923L;
	
	public SessionData(Session s){
		SessionLines = s.GetSessions();
		Layout = s.Layout;
		RawSound = R.raw.golden3;
	}
	public SessionData(String[] sessionLines, int layout, int rawsound) {
		SessionLines = sessionLines;
		Layout = layout;
		RawSound = rawsound;
	}
	public SessionData(Step step, Resources r) {
		SessionLines = step.GetSession(r);
		Layout = step.Layout;
		RawSound = step.RawSound;
	}
	
	final public String[] SessionLines;
	final public int Layout;
	final public int RawSound;
}
