/*
 * Keeps one BusMutableLiveData per name in a single shared instance, creating it on the first
 * request, so every caller using a name gets the same channel. A channel counts its setValue
 * calls; a non-sticky observer remembers the count at registration and forwards only later values.
 */
package com.qk.common.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Named LiveData channels shared across the modules.
 */
public final class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusMutableLiveData<Object>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> getChannel(String name, Class<T> type) {
        if (!channels.containsKey(name)) {
            channels.put(name, new BusMutableLiveData<>());
        }
        return (BusMutableLiveData<T>) channels.get(name);
    }

    public BusMutableLiveData<Object> getChannel(String name) {
        return getChannel(name, Object.class);
    }

    private LiveDataBus() {
    }

    /**
     * A channel whose observers may skip the value it already holds (isSticky false): they get only
     * the values set after they register.
     */
    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        private int sets;

        public void observe(LifecycleOwner owner, final Observer<? super T> observer, boolean isSticky) {
            // With sticky, -1 lets the held value through; otherwise a channel set 3 times records
            // 3, drops the held value and delivers the 4th set.
            final int registeredAt = isSticky ? -1 : sets;
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(T value) {
                    if (sets > registeredAt) {
                        observer.onChanged(value);
                    }
                }
            });
        }

        @Override
        public void setValue(T value) {
            // Counted before dispatch, so wrapped observers already see the new count in
            // onChanged.
            sets++;
            super.setValue(value);
        }
    }
}
