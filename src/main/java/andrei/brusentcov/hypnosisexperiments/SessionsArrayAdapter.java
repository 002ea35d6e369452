/*
 * List adapter for saved sessions: the base ArrayAdapter inflates session_item and fills its name
 * view, then getView overwrites that text with a numbered label.
 */
package andrei.brusentcov.hypnosisexperiments;

import andrei.brusentcov.hypnosisexperiments.data.Session;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class SessionsArrayAdapter extends ArrayAdapter<Session>
{
	public final Session[] sessions;
	public Activity activity;

	public SessionsArrayAdapter(Activity context, Session[] sessions)
	{
		super(context, R.layout.session_item, R.id.txtSessionNameInListItem, sessions);
		this.sessions = sessions;
		activity = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Session session = sessions[position];
		View result = super.getView(position, convertView, parent);

		TextView txtSessionNameInListItem = (TextView) result.findViewById(R.id.txtSessionNameInListItem);
		String dateStr = DateFormat.format("yyyy-MM-dd HH:mm", session.CreationDate).toString();
		// Numbering starts at 1 from the list position, and the date is appended only when
		// CreationDate exceeds 1000. E.g. position 0 with no stored date gives "1. " followed by
		// the session's text.
		String label = (position + 1) + ". " + session.toString() + (session.CreationDate > 1000 ? " - " + dateStr: "");
		txtSessionNameInListItem.setText(label);

		return result;
	}
}
