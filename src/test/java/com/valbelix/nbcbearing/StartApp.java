package com.valbelix.nbcbearing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubApiServer;

/**
 * The README's start command (not part of the test run): starts the stub API server, launches the app under
 * Robolectric from the launcher intent of its manifest (Application, then SplashActivity), lets the splash route,
 * and writes a PNG of the screen reached to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubApiServer server = JobTestSupport.startServer();
        try {
            Activity reached = AppLauncher.launch();
            View root = reached.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen reached: " + reached.getClass().getName() + " (target/start.png)");
        } finally {
            server.stop();
        }
    }
}
