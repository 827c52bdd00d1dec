package app.common;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Picked-photo helpers: the file path of a picked or shot image, a
 * bitmap saved as a file, and the upload of a photo through MultipartUploader, which returns the
 * stored file's name ("" when the upload fails). The several names the callers use are kept as
 * aliases of one body each.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /** The upload endpoint under the API address. */
    public static String getUploadUrl() {
        return app.network.ApiConfig.baseUrl() + "upload";
    }

    public static String getPath(Context context, String uriString) throws Exception {
        Uri uri = Uri.parse(uriString);
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        if (path != null) {
            return path;
        }
        // No path column from the provider: keep a copy of the image in the cache folder.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return copy.getAbsolutePath();
    }

    public static String getPathFromUri(Activity activity, String uriString) throws Exception {
        return getPath(activity, uriString);
    }

    public static String getRealPath(Activity activity, String uriString) throws Exception {
        return getPath(activity, uriString);
    }

    public static String saveBitmap(Bitmap bitmap, Context context) {
        File file = new File(context.getFilesDir(), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String saveBitmapToFile(Bitmap bitmap, Context context) {
        return saveBitmap(bitmap, context);
    }

    public static String uploadFile(File file, String type, String extra) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("extra", extra);
        return new MultipartUploader().uploadFile(getUploadUrl(), params, file.getAbsolutePath(),
                "file", "image/jpeg");
    }

    public static String encodeFile(File file, String type, String extra) {
        return uploadFile(file, type, extra);
    }
}
