/*
 * Describes a user-written session (name, layout resource, text, creation time) and splits its
 * text into short display lines; the creation time also serves as its ID.
 */
package andrei.brusentcov.hypnosisexperiments.data;

import andrei.brusentcov.hypnosisexperiments.R;

import java.util.ArrayList;

public class Session {

	public String Name;
	public int Layout;
	public String SessionText;
	public long CreationDate;

	public Session(){
		
	}
	
	public Session(String name, int layout, String sessionText, long creationDate) {
		Name = name;
		Layout = layout;
		SessionText = sessionText;
		CreationDate = creationDate;
	}

	public String[] GetSessions() {
		ArrayList<String> arrayResult = new ArrayList<String>();

		// Splits on newline, period, comma, colon, exclamation or question mark and drops those
		// marks; empty pieces between adjacent marks stay, and split drops trailing ones.
		String[] strings = SessionText.split("(\\n|\\.|,|:|!|\\?)");
		for (int i = 0; i < strings.length; i++) {
			String string = strings[i];
			if(string.length() < 30){
				arrayResult.add(string);
			}else{				
				ArrayList<String> smallLines = GetSmallLines(string);
				arrayResult.addAll(smallLines);
			}
		}
		return arrayResult.toArray(new String[0]);
	}

	public boolean isNew(){
		// A null or zero in any field marks the session as not yet filled in.
		return Name == null || Layout==0 || CreationDate == 0 || SessionText == null;
	}

	public int GetRadioButtonId() {
		// A layout other than these three maps to radio1, the same button as the sun layout.
		return Layout == R.layout.activity_session ? R.id.radio0
				: Layout == R.layout.activity_session_sun ? R.id.radio1
						: Layout == R.layout.activity_session_fire ? R.id.radio2
								: R.id.radio1;
	}

	public void RadioButtonSelect(int id) {
		// An id other than the three radio buttons leaves Layout unchanged.
		if(id == R.id.radio0){
			Layout = R.layout.activity_session;
		}else if(id == R.id.radio1){
			Layout = R.layout.activity_session_sun;
		}else if(id == R.id.radio2){
			Layout = R.layout.activity_session_fire;
		}
	}


	/**
	 * Greedy wrap: each word is appended with a trailing space, and the line is emitted once it
	 * passes 18 chars, so lines can run longer; e.g. 'aaaaaaaaaa bbbbbbbbbb cc' gives 'aaaaaaaaaa
	 * bbbbbbbbbb ' (22 chars) and then 'cc '.
	 */
	ArrayList<String> GetSmallLines(String line) {
		
		ArrayList<String> result = new ArrayList<String>();

		String[] words = line.split("\\s");
		String currentLine = "";
		for (int i = 0; i < words.length; i++) {
			String word = words[i];
			currentLine += word + " ";
			if(currentLine.length() > 18){
				result.add(currentLine);
				currentLine = "";
			}
		}
		if(currentLine.length()>0){
			result.add(currentLine);
		}
		
		return result;
	}

	
	public long GetID() {
		return CreationDate;
	}

	public String toString(){
		return Name == null ? "" : Name;
	}
}
