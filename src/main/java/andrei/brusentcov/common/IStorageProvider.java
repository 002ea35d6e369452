package andrei.brusentcov.common;

import java.lang.reflect.Type;

/**
 * Keyed storage of objects.
 */
public interface IStorageProvider {
	boolean put(String key, Object data);

	Object get(String key, Type t);
}
