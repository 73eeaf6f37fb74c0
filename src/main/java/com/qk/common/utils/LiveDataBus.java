package com.qk.common.utils;

import androidx.annotation.NonNull;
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
     * A channel whose observers may skip the value sent before they started observing (sticky false).
     */
    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        private int mVersion;

        @Override
        public void setValue(T value) {
            mVersion++;
            super.setValue(value);
        }

        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer, boolean isSticky) {
            if (isSticky) {
                observe(owner, observer);
                return;
            }
            final int startVersion = mVersion;
            observe(owner, new Observer<T>() {
                @Override
                public void onChanged(T value) {
                    if (mVersion != startVersion) {
                        observer.onChanged(value);
                    }
                }
            });
        }
    }
}
