/*
 * Loads and saves one object of a given class through AndroidStorageProvider, keyed by the class's
 * fully qualified name. The object is read lazily, and when nothing is stored a fresh instance is
 * made with the no-argument constructor.
 */
package andrei.brusentcov.common.android.data;

import andrei.brusentcov.common.AndroidStorageProvider;

import android.content.Context;

public class Storage<Data>
{
    public final AndroidStorageProvider androidStorageProvider;
    private final Class<Data> dataType;

    public Storage(Context context, String appPreferensesName, Class<Data> dataType)
    {
        androidStorageProvider = new AndroidStorageProvider(context, appPreferensesName);
        this.dataType = dataType;
    }

    public void LoadData()
    {
        data = loadData();
    }

    private Data data;

    public Data GetData()
    {
        if (data == null)
            LoadData();

        return data;
    }

    private Data loadData()
    {
        // Keyed by the fully qualified class name, so each data class has one slot per preferences
        // file.
        Data result = (Data)androidStorageProvider.get(dataType.getName(), dataType);

        if (result == null)
        {
            // create
            try
            {
                // newInstance needs an accessible no-argument constructor; any failure is
                // swallowed and ends in the IllegalStateException below.
                result = dataType.newInstance();
            }
            catch (Exception e)
            {
            }
        }

        if (result == null) {
            throw new IllegalStateException();
        }

        return result;
    }

    public void SaveData()
    {
        // The key comes from the object's runtime class, which equals the load key when data is
        // exactly of dataType.
        androidStorageProvider.put(data.getClass().getName(), data);
    }
}
