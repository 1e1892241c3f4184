/*
 * Groups lifecycle observer methods by event and calls them reflectively. The constructor takes a
 * map from each ObserverMethod to its LifecycleEvent and builds the inverse index from event to
 * method list; invokeObservers walks one such list against a target object.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry {
    public final HashMap eventObservers;
    public final HashMap observerEvents;

    public ObserverRegistry(HashMap hashMap) {
        this.observerEvents = hashMap;
        HashMap hashMap2 = new HashMap();
        this.eventObservers = hashMap2;
        // Methods registered for the same event share one list, filled in the map's iteration
        // order.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            LifecycleEvent event = (LifecycleEvent) entry.getValue();
            List list = (List) hashMap2.get(event);
            if (list == null) {
                list = new ArrayList();
                hashMap2.put(event, list);
            }
            list.add((ObserverMethod) entry.getKey());
        }
    }

    /**
     * A null list means no observers for the event and does nothing.
     */
    public static void invokeObservers(List list, LifecycleSource source, LifecycleEvent event, Object obj) {
        if (list != null) {
            // Walks from the last element to the first, so methods run in reverse list order.
            for (int i = list.size() - 1; i >= 0; i--) {
                ObserverMethod observerMethod = (ObserverMethod) list.get(i);
                Method method = observerMethod.method;
                try {
                    int callType = observerMethod.callType;
                    // callType sets the arguments: 0 passes none, 1 the source, 2 the source and
                    // event; any other value calls nothing.
                    if (callType == 0) {
                        method.invoke(obj, null);
                    } else if (callType == 1) {
                        method.invoke(obj, source);
                    } else if (callType == 2) {
                        method.invoke(obj, source, event);
                    }
                } catch (InvocationTargetException e) {
                    // An exception thrown inside an observer is reported and ends the loop, so
                    // methods earlier in the list are skipped.
                    ErrorReporter.report("Failed to call observer method", e.getCause());
                    return;
                } catch (IllegalAccessException e2) {
                    throw new RuntimeException(e2);
                }
            }
        }
    }
}
