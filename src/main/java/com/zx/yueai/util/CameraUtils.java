/*
 * Builds the camera intent and the file it writes into, and starts the crop screen on a path.
 * getTakePictureUri and getCameraIntentWithUri are meant to be used together: the first makes the
 * uri, and the second asks the camera to write there. authority is shared with ImageUtil.uri2File,
 * which turns such a uri back into the file.
 */
package com.zx.yueai.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zx.yueai.ui.imgcrop.ImageCropActivity;

import java.io.File;

/**
 * Camera capture into a file of the app's external cache (shared through the FileProvider from
 * Android 7 on) and the start of the crop screen.
 */
public class CameraUtils {
    /**
     * Must equal the authority declared for the FileProvider in the manifest, or getUriForFile
     * fails.
     */
    static String authority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getTakePictureUri(Context context) {
        // Named by the current millis, so each call names a new file; the file is not created
        // here, the camera writes it.
        File file = new File(context.getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority(context), file);
        }
        return Uri.fromFile(file);
    }

    public static Intent getCameraIntentWithUri(Context context, Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app read and write the content uri it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static void goImageCropActivity(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        // The crop screen reads the path from CROP_IMAGE_PATH and answers to requestCode.
        intent.putExtra(ImageCropActivity.CROP_IMAGE_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null when ImageUtil cannot write the file.
     */
    public static File saveBitmap2File(Bitmap bitmap) {
        return ImageUtil.bitmap2File(bitmap);
    }
}
