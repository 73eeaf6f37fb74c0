/*
 * Robolectric shadow of DexFile's native methods, which gives code that lists a dex's classes the
 * host's compiled classes instead. Opening returns the source name as the cookie. getClassNameList
 * ignores the cookie and walks target/classes, turning each .class file into a dotted class name,
 * and closing always reports success.
 */
package com.qk.test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvik.system.DexFile;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for the app's dex under Robolectric, which has none: the classes the build
 * compiled (target/classes) are the dex's classes. Only DexFile's natives are replaced.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected static Object openDexFileNative(String sourceName, String outputName, int flags,
                                              ClassLoader loader,
            @ClassName("dalvik.system.DexPathList$Element[]") Object elements) {
        return sourceName;
    }

    @Implementation
    protected static String[] getClassNameList(Object cookie) {
        List<String> names = new ArrayList<>();
        File root = new File("target/classes");
        // The prefix length is the root path plus one separator, so a path such as
        // root/com/qk/A$B.class becomes com.qk.A$B.
        collect(root, root.getAbsolutePath().length() + 1, names);
        return names.toArray(new String[0]);
    }

    @Implementation
    protected static boolean closeDexFile(Object cookie) {
        return true;
    }

    private static void collect(File dir, int prefix, List<String> names) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable directory, which then adds no names.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, prefix, names);
            } else if (file.getName().endsWith(".class")) {
                String path = file.getAbsolutePath();
                names.add(path.substring(prefix, path.length() - ".class".length()).replace(File.separatorChar, '.'));
            }
        }
    }
}
