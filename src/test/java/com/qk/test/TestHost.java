package com.qk.test;

import com.evlevia.server.SosServer;
import com.qk.common.http.ServerUrl;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's application: the server setting points at the in-process server stand-in,
 * which starts each test anew as a new backend would, and ARouter's static state, which outlives
 * one application, is set back so that every application initialises ARouter anew; likewise the app's own statics that a new process would
 * start without, and ButterKnife's click debounce.
 */
public class TestHost implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        System.setProperty(ServerUrl.PROPERTY, SosServer.shared().url());
        SosServer.reset();
        try {
            // Each class is looked up through the context class loader, so the statics reset are
            // those of the classes the application actually runs with.
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> aRouter = Class.forName("com.alibaba.android.arouter.launcher.ARouter", true, loader);
            Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter", true, loader);
            set(aRouter, "hasInit", false);
            set(inner, "hasInit", false);
            set(inner, "debuggable", false);
            set(inner, "interceptorService", null);
            Class.forName("com.alibaba.android.arouter.core.LogisticsCenter", true, loader)
                    .getMethod("suspend").invoke(null);
            // what a new process starts without: the bus's values and observers, the signed-in user
            Class<?> bus = Class.forName("com.qk.common.utils.LiveDataBus", true, loader);
            // The map cleared is the one held by the instance that get() returns.
            Field channels = bus.getDeclaredField("channels");
            channels.setAccessible(true);
            ((java.util.Map<?, ?>) channels.get(bus.getMethod("get").invoke(null))).clear();
            Class<?> sysPar = Class.forName("com.evlevia.sosjj.common.SysPar", true, loader);
            set(sysPar, "userInfo", null);
            set(sysPar, "location", null);
            set(sysPar, "cityBean", null);
            set(sysPar, "apkewm", "");
            // ButterKnife's click debounce re-enables itself through a post that a test's end drops
            if (Class.forName("android.os.Looper", true, loader).getMethod("getMainLooper").invoke(null) != null) {
                set(Class.forName("butterknife.internal.DebouncingOnClickListener", true, loader), "enabled", true);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field or class stops the setup instead of letting a test run on
            // state left over from the last one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Static fields only, since the receiver is null. A final field makes set throw, which
     * surfaces as the IllegalStateException above.
     */
    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
