/*
 * Launches the login screen through the shared test base, draws its window into a bitmap and saves
 * it as a PNG, printing the file's absolute path. It is a single test that produces an image
 * rather than checking behaviour.
 */
package com.belvalin.ismileStudent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belvalin.ismileStudent.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: launches LoginActivity against the stand-in server and writes the first screen to
 * target/screens/start.png. Run with `mvn -B -ntp test -Dtest=StartApp`; the normal test run leaves it out.
 */
public class StartApp extends AppTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        Activity activity = start(LoginActivity.class, null);
        // Running queued main-looper work first lets the window lay out, so the decor view has a
        // non-zero width and height for Bitmap.createBitmap, which rejects zero sizes.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/start.png");
        // Creates target/screens when it is missing, because FileOutputStream does not create
        // parent directories.
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("first screen: " + out.getAbsolutePath());
    }
}
