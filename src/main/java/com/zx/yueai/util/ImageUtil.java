package com.zx.yueai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files: the file behind a Uri, decoding (with the EXIF rotation undone), and new JPEG files
 * written from bitmaps; the source files are left as they are.
 */
public class ImageUtil {
    /** A file:// Uri, or a content:// Uri of this app's FileProvider (the camera's). */
    public static File uri2File(Context context, Uri uri) {
        if (!CameraUtils.authority(context).equals(uri.getAuthority())) {
            return new File(uri.getPath());
        }
        return new File(context.getExternalCacheDir(), uri.getLastPathSegment());
    }

    public static Bitmap getBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap getBitmapWithCorrect(File file) {
        Bitmap bitmap = getBitmap(file);
        int orientation;
        try {
            orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return bitmap;
        }
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes a new JPEG file, or gives null when it can't be written. */
    public static File bitmap2File(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return write(out);
    }

    /** A new JPEG copy of file, of at most kb kilobytes where quality 10 reaches it (null if unwritable). */
    public static File compressFileByKb(File file, int kb) {
        Bitmap bitmap = getBitmap(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > kb * 1024 && quality > 0);
        return write(out);
    }

    private static File write(ByteArrayOutputStream out) {
        try {
            File file = File.createTempFile("img", ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            out.writeTo(fos);
            fos.close();
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
