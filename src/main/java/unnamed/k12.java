/*
 * Map helpers: a strict get that throws on absent keys, a capacity calculation, and builders that
 * make maps from pair arrays, pair lists or other maps. W, Y and Z return he0.a for empty input; Y
 * and Z return an immutable singleton map for exactly one entry; otherwise each builds an
 * insertion-ordered LinkedHashMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class k12 extends iz0 {
    /**
     * A key stored with a null value counts as present through containsKey; only a truly absent
     * key throws NoSuchElementException.
     */
    public static Object U(Map map, Object key) {
        map.getClass();
        Object value = map.get(key);
        if (value != null || map.containsKey(key)) {
            return value;
        }
        throw new NoSuchElementException("Key " + key + " is missing in the map.");
    }

    /**
     * Gives a capacity that holds expectedSize entries under a 0.75 load factor. For example, 12
     * gives 12 / 0.75 + 1 = 17, and 2 gives 3. Negative input comes back unchanged, and input of
     * 2^30 or more is capped at Integer.MAX_VALUE.
     */
    public static int V(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * If a key appears twice, the later value replaces the earlier one but keeps the first
     * insertion position.
     */
    public static Map W(ff2... pairs) {
        if (pairs.length <= 0) {
            return he0.a;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(V(pairs.length));
        for (ff2 pair : pairs) {
            linkedHashMap.put(pair.a, pair.b);
        }
        return linkedHashMap;
    }

    /**
     * Adds the pairs to the caller's map in place; later pairs overwrite earlier ones with the
     * same key.
     */
    public static final void X(HashMap hashMap, ff2[] pairs) {
        for (ff2 pair : pairs) {
            hashMap.put(pair.a, pair.b);
        }
    }

    /**
     * A single pair gives an immutable singleton map, while two or more give a LinkedHashMap that
     * can be changed.
     */
    public static Map Y(ArrayList list) {
        int size = list.size();
        if (size == 0) {
            return he0.a;
        }
        if (size != 1) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(V(list.size()));
            for (ff2 pair : (ArrayList<ff2>) list) {
                linkedHashMap.put(pair.a, pair.b);
            }
            return linkedHashMap;
        }
        ff2 pair = (ff2) list.get(0);
        pair.getClass();
        Map singletonMap = Collections.singletonMap(pair.a, pair.b);
        singletonMap.getClass();
        return singletonMap;
    }

    /**
     * Copies the source's entries in its iteration order; a one-entry source gives an immutable
     * singleton map.
     */
    public static Map Z(Map map) {
        map.getClass();
        int size = map.size();
        if (size == 0) {
            return he0.a;
        }
        if (size != 1) {
            return new LinkedHashMap(map);
        }
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        singletonMap.getClass();
        return singletonMap;
    }
}
