/*
 * Holds a private, initially empty HashMap from string keys to integer values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class StringIntMapHolder {
    private Map<String, Integer> counts = new HashMap();
}
