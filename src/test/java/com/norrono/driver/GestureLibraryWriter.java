package com.norrono.driver;

import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStore;
import android.gesture.GestureStroke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Writes src/main/res/raw/gestures, the gesture library MainActivity loads: the platform's
 * GestureStore holding one gesture named "myDriver" (the name GestureMatcherKt.isDriverGesture
 * takes), one long stroke drawn as an "M" across the screen. Not part of the test run (surefire
 * excludes it); run it with: mvn -B test -Dtest=GestureLibraryWriter
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLibraryWriter {

    /** The "M", in a unit square (y down): up, down to the middle, up, down. */
    private static final float[][] CORNERS = {{0f, 1f}, {0f, 0f}, {0.5f, 0.6f}, {1f, 0f}, {1f, 1f}};

    /**
     * The driver's stroke scaled into a box of width x height from (left, top): points every
     * 2 % of the box along each line, one every 10 ms from startTime.
     */
    public static ArrayList<GesturePoint> driverStroke(float left, float top, float width, float height, long startTime) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        long time = startTime;
        for (int corner = 0; corner + 1 < CORNERS.length; corner++) {
            float[] from = CORNERS[corner];
            float[] to = CORNERS[corner + 1];
            int steps = Math.round(50 * (float) Math.hypot(to[0] - from[0], to[1] - from[1]));
            for (int step = corner == 0 ? 0 : 1; step <= steps; step++) {
                float x = from[0] + (to[0] - from[0]) * step / steps;
                float y = from[1] + (to[1] - from[1]) * step / steps;
                points.add(new GesturePoint(left + x * width, top + y * height, time));
                time += 10;
            }
        }
        return points;
    }

    @Test
    public void write() throws Exception {
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(driverStroke(100, 100, 600, 900, 0)));
        GestureStore store = new GestureStore();
        store.addGesture("myDriver", gesture);
        File file = new File("src/main/res/raw/gestures");
        try (OutputStream out = new FileOutputStream(file)) {
            store.save(out, true);
        }
        System.out.println("=== wrote " + file.getAbsolutePath() + " (" + file.length() + " bytes)");
    }
}
