/*
 * Builds a LinkedHashMap from pairs in argument order; a repeated key keeps its first position but
 * takes the last value.
 */
package l6;

import java.util.LinkedHashMap;
import java.util.Map;

import k6.KeyValue;

public final class MapUtils {
    public static Map mapOf(KeyValue... pairs) {
        Map map = new LinkedHashMap();
        for (KeyValue pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
