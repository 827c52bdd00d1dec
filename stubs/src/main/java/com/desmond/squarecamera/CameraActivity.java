/*
 * Stand-in for SquareCamera's com.desmond.squarecamera.CameraActivity (a device: the camera), which
 * is not served by Maven Central. It takes no picture: the "shot" is an image file standing for what
 * the camera would see. Its location is one setting, the system property "squarecamera.shot" (a file
 * path); without it, the file "camera_shot.jpg" in the app's files folder. The shot is copied into a
 * new file, as a camera would write one, and handed back the way the callers read it: RESULT_OK with
 * the picture's file Uri as the result's data. With no shot file the camera is cancelled.
 */
package com.desmond.squarecamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String SHOT_PROPERTY = "squarecamera.shot";

    /** The file standing for what the camera sees. */
    public static File shotFile(android.content.Context context) {
        String path = System.getProperty(SHOT_PROPERTY);
        return path != null ? new File(path) : new File(context.getFilesDir(), "camera_shot.jpg");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File shot = shotFile(this);
        if (!shot.isFile()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File dir = new File(getFilesDir(), "SquareCamera");
        dir.mkdirs();
        File picture = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = new FileInputStream(shot); OutputStream out = new FileOutputStream(picture)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        finish();
    }
}
