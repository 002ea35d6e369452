/*
 * Holds app-wide progress: current and maximum step, a lazily created session manager, and a flag
 * that lets the rating prompt fire once.
 */
package andrei.brusentcov.hypnosisexperiments.data;

import andrei.brusentcov.common.android.data.DataClassBase;

public class AppData extends DataClassBase{

	private SessionsManager sessionsManager;

	public SessionsManager GetSessionManager(){
		if(sessionsManager == null){
			sessionsManager = new SessionsManager();
		}
		return sessionsManager;
	}

	public int CurrentStep;
	public int MaxStep;

	public boolean wasEverRated;

	/**
	 * Can return true at most once, since a true result sets wasEverRated; it needs
	 * getTimeTracker().getMinutes() above 20 and CurrentStep of at least 2.
	 */
	public boolean CanRate() {
		boolean result = getTimeTracker().getMinutes() > 20 && CurrentStep > 1
				&& !wasEverRated;
		if (result) {
			wasEverRated = true;
		}
		return result;
	}

}
