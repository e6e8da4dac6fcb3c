// Stand-in for the Tencent security SDK's ManagerCreatorF (tmsdk.fg.creator): one manager of each
// class asked for.
package tmsdk.fg.creator;

import java.util.HashMap;
import java.util.Map;

public final class ManagerCreatorF {
    private static final Map<Class<?>, Object> MANAGERS = new HashMap<>();

    private ManagerCreatorF() {
    }

    public static synchronized <T> T getManager(Class<T> type) {
        Object manager = MANAGERS.get(type);
        if (manager == null) {
            try {
                manager = type.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("no manager " + type.getName(), e);
            }
            MANAGERS.put(type, manager);
        }
        return type.cast(manager);
    }
}
