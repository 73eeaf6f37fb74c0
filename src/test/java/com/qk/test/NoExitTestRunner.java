package com.qk.test;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.MethodRef;

/**
 * A Robolectric runner for screens that end the process after their work (System.exit): the
 * classes named in the test's @ExitingClasses are instrumented with calls to System.exit
 * intercepted, so the call returns and does nothing instead of ending the test JVM.
 * android.os.Process.killProcess is Robolectric's own shadow (ShadowProcess.wasKilled).
 */
public class NoExitTestRunner extends RobolectricTestRunner {

    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE)
    public @interface ExitingClasses {
        String[] value();
    }

    private final String[] exitingClasses;

    public NoExitTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        ExitingClasses exiting = testClass.getAnnotation(ExitingClasses.class);
        // Without the annotation no class is added, though System.exit is still listed as
        // intercepted.
        exitingClasses = exiting == null ? new String[0] : exiting.value();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Interception only takes effect in instrumented classes, hence the loop below.
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInterceptedMethod(new MethodRef("java/lang/System", "exit"));
        for (String name : exitingClasses) {
            // Names are binary class names, as Class.getName gives them.
            builder.addInstrumentedClass(name);
        }
        return builder.build();
    }
}
