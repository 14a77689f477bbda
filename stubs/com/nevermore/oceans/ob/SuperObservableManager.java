// Stand-in for the com.nevermore.oceans library's SuperObservableManager (not served): observers registered per key class, notified with an action.
package com.nevermore.oceans.ob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperObservableManager {

    private static final Map<Class<?>, List<Object>> OBSERVERS = new HashMap<>();

    public static synchronized <T> void registerObserver(Class<T> key, T observer) {
        List<Object> list = OBSERVERS.get(key);
        if (list == null) {
            list = new ArrayList<>();
            OBSERVERS.put(key, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public static synchronized <T> void unregisterObserver(Class<T> key, T observer) {
        List<Object> list = OBSERVERS.get(key);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * 对 key 下注册的每个观察者执行 action（遍历副本，回调里可注销）
     */
    @SuppressWarnings("unchecked")
    public static <T> void notify(Class<T> key, Action<T> action) {
        List<Object> copy;
        synchronized (SuperObservableManager.class) {
            List<Object> list = OBSERVERS.get(key);
            if (list == null) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (Object observer : copy) {
            action.call((T) observer);
        }
    }

    public interface Action<T> {
        void call(T observer);
    }
}
