/*
 * Keeps an in-memory list of user sessions and returns them newest first. Lookups match on
 * creation time, and four built-in sessions are built from string resources.
 */
package andrei.brusentcov.hypnosisexperiments.data;

import andrei.brusentcov.hypnosisexperiments.R;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class SessionsManager {

	ArrayList<Session> sessions = new ArrayList<Session>();

	public Session[] GetSessions(){
		Session[] es = sessions.toArray(new Session[0]);
		Arrays.sort(es, new Comparator<Session>() {
			public int compare(Session lhs, Session rhs) {
				// Sorts descending by CreationDate: the sign of the difference is negated so the
				// later time comes first, and equal times compare as 0.
				return (lhs==rhs) ? 0 : (int)-Math.signum(lhs.CreationDate - rhs.CreationDate);
			}
		});
		return es;
	}

	public void AddNew(Session e) {
		sessions.add(e);
	}

	public Session GetByID(long id) {
		// Searches the sorted copy, so with duplicate IDs the newest-first order picks the match;
		// returns null when none matches.
		Session[] sessions = GetSessions();
		for (Session session : sessions) {
			if(session.GetID() == id)
				return session;
		}
		return null;
	}

	public static Session[] GetOtherSessions(Resources r) {
		// Creation dates 100 down to 97 act as IDs and keep these sessions in the listed order
		// when sorted descending.
		return new Session[]{
				new Session(r.getString(R.string.other_1_name), R.layout.activity_session, r.getString(R.string.other_1_text), 100),
				new Session(r.getString(R.string.other_2_name), R.layout.activity_session, r.getString(R.string.other_2_text), 99),
				new Session(r.getString(R.string.other_3_name), R.layout.activity_session, r.getString(R.string.other_3_text), 98),
				new Session(r.getString(R.string.other_4_name), R.layout.activity_session, r.getString(R.string.other_4_text), 97),
		};
	}

}
