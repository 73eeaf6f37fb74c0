package com.qk.common.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Named LiveData channels shared across the modules.
 */
public final class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> getChannel(String name, Class<T> type) {
        if (!channels.containsKey(name)) {
            channels.put(name, new MutableLiveData<>());
        }
        return (MutableLiveData<T>) channels.get(name);
    }

    public MutableLiveData<Object> getChannel(String name) {
        return getChannel(name, Object.class);
    }

    private LiveDataBus() {
    }
}
