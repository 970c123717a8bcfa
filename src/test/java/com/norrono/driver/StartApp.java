package com.norrono.driver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The start command (README): boots MdApplication and the launcher activity under Robolectric,
 * prints what the screen shows and, where Robolectric's native graphics library exists (x86_64),
 * saves the screen as target/screenshots/main.png. The stub backend runs beside it and the app's own
 * environment setting points it there. Not part of the test run (surefire excludes it);
 * run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final String NATIVE_LIBRARY = "native/linux/x86_64/librobolectric-nativeruntime.so";

    /** Chooses native graphics where its library is there, before Robolectric reads its configuration. */
    public static final class Runner extends RobolectricTestRunner {
        static final boolean NATIVE_GRAPHICS =
                System.getProperty("os.arch").matches("amd64|x86_64")
                        && Runner.class.getClassLoader().getResource(NATIVE_LIBRARY) != null;

        static {
            if (NATIVE_GRAPHICS) System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        BackendServer server = BackendServer.start(0);
        AppDriver app = AppDriver.launch(server);
        try {
            System.out.println("=== stub backend: " + server.baseUrl());
            System.out.println("=== " + app.activity.getClass().getSimpleName() + " (" + app.activity.getTitle() + ")");
            print(app.activity.getWindow().getDecorView(), "");
            System.out.println("=== texts on screen: " + app.screenTexts());
            if (Runner.NATIVE_GRAPHICS) {
                View root = app.activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File("target/screenshots/main.png");
                png.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("=== screenshot: " + png.getAbsolutePath());
            } else {
                System.out.println("=== no screenshot: Robolectric's native graphics library is not there for " + System.getProperty("os.arch"));
            }
        } finally {
            app.close();
            server.stop();
        }
    }

    /** One line per visible view: class, id and text. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
