package andrei.brusentcov.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON text and back.
 */
public class GsonProcessor {
	private final Gson gson = new Gson();

	/**
	 * Returns null when the object can't be serialized.
	 */
	public String GsonSerialize(Object data) {
		try {
			return gson.toJson(data);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A null text gives null.
	 */
	public Object GsonDeserialize(String strData, Type t) {
		if (strData == null)
			return null;

		return gson.fromJson(strData, t);
	}
}
