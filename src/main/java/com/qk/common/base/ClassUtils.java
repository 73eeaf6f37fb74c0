/*
 * getObjectsWithInterface reads the class names in the app's code file and filters them by package
 * prefix and type. It returns a new instance of each match. Failures are logged instead of thrown.
 */
package com.qk.common.base;

import android.content.Context;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;
import timber.log.Timber;

/**
 * Finds classes in the app's own dex.
 */
public class ClassUtils {

    /**
     * Creates one instance of each concrete class under packageName that implements clazz.
     */
    public static <T> List<T> getObjectsWithInterface(Context context, Class<T> clazz, String packageName) {
        List<T> objectList = new ArrayList<>();
        try {
            DexFile dexFile = new DexFile(context.getPackageCodePath());
            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                String className = entries.nextElement();
                // The dot is appended so that "com.qk" matches com.qk.auth.Foo but not
                // com.qkx.Foo.
                if (!className.startsWith(packageName + ".")) {
                    continue;
                }
                try {
                    // initialize is false, so classes that are skipped never run their static
                    // initialisers.
                    Class<?> aClass = Class.forName(className, false, context.getClassLoader());
                    if (clazz.isAssignableFrom(aClass) && !aClass.isInterface()
                            && !Modifier.isAbstract(aClass.getModifiers())) {
                        // newInstance needs an accessible no-argument constructor. A class without
                        // one throws, and the catch below logs it and moves on.
                        objectList.add(clazz.cast(aClass.newInstance()));
                    }
                } catch (Throwable e) {
                    Timber.w(e, "skip %s", className);
                }
            }
            dexFile.close();
        } catch (Exception e) {
            Timber.e(e);
        }
        return objectList;
    }
}
