/*
 * Stand-in for the barcode-reader module's camera scanner (a device): instead of a camera
 * preview it reads one image file standing for the camera's frame, decodes the QR code in it with
 * ZXing, and returns RESULT_OK with a com.google.android.gms.vision.barcode.Barcode under
 * "key_captured_barcode". With no frame file, or no code in it, the scan is cancelled
 * (RESULT_CANCELED), as when the user backs out of the camera.
 *
 * The frame's location is one setting: the system property "barcode_reader.frame" (a file path).
 * When it is unset the frame is the file "camera_frame.png" in the app's files folder.
 * (Under Robolectric the image is decoded through BitmapFactory, so run with
 * @GraphicsMode(GraphicsMode.Mode.NATIVE).)
 */
package com.valbelix.barcode_reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class BarcodeReaderActivity extends Activity {

    public static final String KEY_CAPTURED_BARCODE = "key_captured_barcode";
    public static final String KEY_AUTO_FOCUS = "key_auto_focus";
    public static final String KEY_USE_FLASH = "key_use_flash";
    /** System property naming the image file that stands for the camera's frame. */
    public static final String FRAME_PROPERTY = "barcode_reader.frame";
    /** Default frame file, in the app's files folder. */
    public static final String DEFAULT_FRAME_FILE = "camera_frame.png";

    public static Intent getLaunchIntent(Context context, boolean autoFocus, boolean useFlash) {
        Intent intent = new Intent(context, BarcodeReaderActivity.class);
        intent.putExtra(KEY_AUTO_FOCUS, autoFocus);
        intent.putExtra(KEY_USE_FLASH, useFlash);
        return intent;
    }

    /** The file standing for the camera's frame. */
    public static File frameFile(Context context) {
        String path = System.getProperty(FRAME_PROPERTY);
        return path != null && !path.isEmpty()
                ? new File(path) : new File(context.getFilesDir(), DEFAULT_FRAME_FILE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Barcode barcode = scan(frameFile(this));
        if (barcode == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(KEY_CAPTURED_BARCODE, barcode);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /** Decodes the QR code in the frame file; null when there is no frame or no code in it. */
    static Barcode scan(File frame) {
        if (!frame.isFile()) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(frame)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return new Barcode(Barcode.QR_CODE, result.getText(), result.getText());
        } catch (Exception notFound) {
            return null;
        }
    }
}
