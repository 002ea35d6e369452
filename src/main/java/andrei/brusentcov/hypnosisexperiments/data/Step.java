/*
 * Defines the built-in course. Each Step pairs the string resource id of its text with a layout
 * and a raw sound, and GetStep maps a step number to a new Step.
 */
package andrei.brusentcov.hypnosisexperiments.data;

import andrei.brusentcov.hypnosisexperiments.R;

import android.content.res.Resources;

public class Step  {

	final int SessionText;
	public final int Layout;
	public final int RawSound;

	public Step(int SessionTextID, int layout, int rawSound) {
		SessionText = SessionTextID;
		Layout = layout;
		RawSound = rawSound;
	}



	public String[] GetSession(Resources r) {
		// Lines come only from newline breaks, unlike Session, which also splits on punctuation.
		return r.getString(SessionText).split("\n");
	}

	/**
	 * GetStep accepts these two ids as well as 0 through 6.
	 */
	public static final int STEP_RELAXATION = 100, STEP_MOTIVATION = 101;

	/**
	 * Matches the numbered cases 0 through 6 in GetStep.
	 */
	public static final int TOTAL_STEPS = 7;
	public static Step GetStep(int theid) {
		switch (theid) {
		case 0: 
			return new Step(R.string.step_0_text, R.layout.activity_session, R.raw.golden1 );
		case 1:
			return new Step(R.string.step_1_text, R.layout.activity_session_sun, R.raw.golden3);
		case 2: 
			return new Step(R.string.step_2_text, R.layout.activity_session_fire, R.raw.golden4);
		case 3: 
			return new Step(R.string.step_3_text, R.layout.activity_session_sun, R.raw.golden3);
		case 4: return new Step(R.string.step_4_text, R.layout.activity_session_sun, R.raw.golden3);
		case 5: return new Step(R.string.step_5_text, R.layout.activity_session, R.raw.golden1);
		case 6: return new Step(R.string.step_6_text, R.layout.activity_session_fire, R.raw.golden4);
		// Reuses the step 1 text with the plain layout and the golden1 sound.
		case STEP_RELAXATION: return new Step(R.string.step_1_text, R.layout.activity_session, R.raw.golden1);
		// Gives the same content as step 3.
		case STEP_MOTIVATION: return GetStep(3);
		default:
			// An unknown id yields null, so callers must check.
			return null;
		}
	}

}
