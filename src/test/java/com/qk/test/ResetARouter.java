package com.qk.test;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * ARouter keeps its state in statics, which outlive one test's application: set it back before
 * each test so that every application initialises ARouter anew.
 */
public class ResetARouter implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> aRouter = Class.forName("com.alibaba.android.arouter.launcher.ARouter", true, loader);
            Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter", true, loader);
            set(aRouter, "hasInit", false);
            set(inner, "hasInit", false);
            set(inner, "debuggable", false);
            set(inner, "interceptorService", null);
            Class.forName("com.alibaba.android.arouter.core.LogisticsCenter", true, loader)
                    .getMethod("suspend").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
