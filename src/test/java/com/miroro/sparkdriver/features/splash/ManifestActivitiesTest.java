/*
 * Checks that each concrete activity in the build is declared in the manifest. The test locates
 * the compiled classes folder from where the class loader finds SplashActivity's class file, then
 * lists the project's own top-level classes. It loads each one without initializing it and asks
 * Robolectric's PackageManager for the ActivityInfo of every concrete Activity. Names that are not
 * found are collected and compared with an empty list.
 */
package com.miroro.sparkdriver.features.splash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInTest;

/**
 * Each concrete Activity that the build compiles from the project's sources is declared in the
 * manifest: on a device, starting an undeclared one throws ActivityNotFoundException.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest extends StandInTest {

    @Test
    public void everyActivityOfTheBuildIsDeclared() throws Exception {
        // the build's output folder: the one that holds the launcher's class file
        String splash = SplashActivity.class.getName().replace('.', '/') + ".class";
        Path classes = Paths.get(getClass().getClassLoader().getResource(splash).toURI());
        // Goes up one folder per path segment:
        // "com/miroro/sparkdriver/features/splash/SplashActivity.class" has 6 segments, and 6
        // getParent calls go from the file to the classes root.
        for (int i = 0; i < splash.split("/").length; i++) {
            classes = classes.getParent();
        }
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> undeclared = new ArrayList<>();
        for (String name : ownClasses(classes)) {
            // Passing false as the initialize argument keeps static initializers from running for
            // classes that are only being inspected.
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            if (!Activity.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                continue;
            }
            try {
                packageManager.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), name), 0);
            } catch (PackageManager.NameNotFoundException e) {
                undeclared.add(name);
            }
        }
        // Comparing with an empty list, rather than asserting isEmpty, makes a failure print the
        // undeclared names.
        assertEquals(new ArrayList<String>(), undeclared);
    }

    /** The top-level classes of the build's output whose source is the project's (src/main/java or stubs), not a library's. */
    private static List<String> ownClasses(Path classes) throws IOException {
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            // Names containing $ are nested or anonymous classes, so only top-level classes go on.
            files.filter(file -> file.toString().endsWith(".class") && !file.getFileName().toString().contains("$")).forEach(file -> {
                // Backslashes become slashes so the relative path matches on Windows too; for
                // example, com/a/B.class becomes com/a/B.
                String path = classes.relativize(file).toString().replace('\\', '/').replaceAll("\\.class$", "");
                for (String root : new String[] {"src/main/java/", "stubs/"}) {
                    // These source roots are relative paths, so the check holds only when the test
                    // runs from the project folder.
                    if (Files.exists(Paths.get(root + path + ".java")) || Files.exists(Paths.get(root + path + ".kt"))) {
                        names.add(path.replace('/', '.'));
                        // The return ends only this file's lambda call, so a class is added once
                        // even if both roots hold its source.
                        return;
                    }
                }
            });
        }
        return names;
    }
}
