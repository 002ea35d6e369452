/*
 * Stores values in a named private SharedPreferences file, with objects kept as JSON strings
 * through GsonProcessor and ints stored natively. Each write opens an editor, removes the key,
 * sets the new value and commits synchronously.
 */
package andrei.brusentcov.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;

public class AndroidStorageProvider implements IStorageProvider {
	public final Context context;

	public AndroidStorageProvider(Context context, String PreferensesName) {
		this.context = context;
		settings = context.getSharedPreferences(PreferensesName,
				Context.MODE_PRIVATE);
	}

	private final SharedPreferences settings;
	
	private final GsonProcessor gsonProcessor = new GsonProcessor();
	
	/**
	 * The old value is removed first, so when serialization yields null the removal is still
	 * committed and false is returned; the key then reads back as absent.
	 */
	@Override
	public boolean put(String key, Object data) {
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.remove(key);
		
		String strData = gsonProcessor.GsonSerialize(data);
		
		
		if (strData == null)
		{
			prefEditor.commit();
			return false;
		}

		prefEditor.putString(key, strData);
		prefEditor.commit();
		return true;
	}

	/**
	 * A missing key gives a null string, which is passed straight to GsonDeserialize.
	 */
	@Override
	public Object get(String key, Type t) {
		String strData = settings.getString(key, null);
		return  gsonProcessor.GsonDeserialize(strData, t);
	}

	public void putInt(String key, int value)
    {
        SharedPreferences.Editor prefEditor = settings.edit();
        prefEditor.remove(key);

        prefEditor.putInt(key, value);
        prefEditor.commit();
    }

	public int getInt(String key)
    {
        // Returns 0 for a missing key, so a stored 0 and an absent key look the same.
        return settings.getInt(key, 0);
    }
}
