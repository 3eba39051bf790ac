/*
 * A builder-style loader: init makes an instance, the setters choose a source and a target, and
 * one load method starts the work. loadUrl, loadUri and loadLocalImageFile share load, which opens
 * the stream on the io scheduler, reads all the bytes, decodes them downsampled and posts the
 * bitmap to the main thread. LATEST maps each ImageView to the instance that last started a load
 * for it. A result is shown only if its instance is still that entry, so an older, slower load
 * cannot cover a newer one. loadDrawable works synchronously and removes the entry, so any load
 * still pending for that view is then dropped.
 */
package com.zx.yueai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.zx.yueai.base.BaseApp;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * Loads a picture (url, content uri, file or resource) into an ImageView, optionally with round
 * corners: read and decoded off the main thread, shown on it. A newer load of the same view wins.
 */
public class ImageLoadUtils {
    /**
     * One client shared by every url load.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Longest side in pixels a decoded bitmap may keep once the power-of-two sampling in decode is
     * applied.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Maps each view to the instance whose load is newest for it, compared by identity in the
     * main-thread callback.
     */
    private static final Map<ImageView, ImageLoadUtils> LATEST = new WeakHashMap<>();

    private final Context context;
    private String url;
    private Uri uri;
    private String photoFilePath;
    /**
     * A resource id, 0 until setDrawable is called.
     */
    private int drawable;
    private ImageView imageView;
    private boolean round;
    /**
     * The corner radius in pixels; used only when round is true.
     */
    private int radius;

    private ImageLoadUtils(Context context) {
        this.context = context;
    }

    /**
     * Uses the application context from BaseApp, for callers that have no context of their own.
     */
    public static ImageLoadUtils init() {
        return new ImageLoadUtils(BaseApp.getInstance());
    }

    public static ImageLoadUtils init(Context context) {
        return new ImageLoadUtils(context);
    }

    public ImageLoadUtils setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageLoadUtils setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public ImageLoadUtils setPhotoFilePath(String photoFilePath) {
        this.photoFilePath = photoFilePath;
        return this;
    }

    public ImageLoadUtils setDrawable(int drawable) {
        this.drawable = drawable;
        return this;
    }

    public ImageLoadUtils setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    /**
     * Round the corners by setRadius (px).
     */
    public ImageLoadUtils setRound(boolean round) {
        this.round = round;
        return this;
    }

    public ImageLoadUtils setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public void loadUrl() {
        load(new Callable<InputStream>() {
            @Override
            public InputStream call() throws Exception {
                // Runs on the io thread inside load; execute blocks until the response arrives,
                // and load closes the body stream after reading it.
                Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
                return response.body().byteStream();
            }
        });
    }

    public void loadUri() {
        load(new Callable<InputStream>() {
            @Override
            public InputStream call() throws Exception {
                return context.getContentResolver().openInputStream(uri);
            }
        });
    }

    public void loadLocalImageFile() {
        load(new Callable<InputStream>() {
            @Override
            public InputStream call() throws Exception {
                return new FileInputStream(photoFilePath);
            }
        });
    }

    public void loadDrawable() {
        // Removed first, so a url load still pending for this view is no longer shown over this
        // resource.
        LATEST.remove(imageView);
        // The resource is decoded only for round corners. If round is off, or decoding gives null
        // (as for a resource that is not a bitmap), setImageResource shows the resource directly.
        Bitmap bitmap = round ? BitmapFactory.decodeResource(imageView.getResources(), drawable) : null;
        if (bitmap != null) {
            show(bitmap);
        } else {
            imageView.setImageResource(drawable);
        }
    }

    private void load(final Callable<InputStream> source) {
        // Registered on the calling thread before the work starts, so a later load for the same
        // view replaces this one at once.
        LATEST.put(imageView, this);
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // source.call runs here on the io thread. Any exception while opening, reading or
                // decoding is logged and leaves the bitmap null.
                try (BufferedSource in = Okio.buffer(Okio.source(source.call()))) {
                    // The whole image is held in memory because decode reads the bytes twice.
                    bitmap = decode(in.readByteArray());
                } catch (Exception e) {
                    LogUtils.e("ImageLoadUtils", "no image: " + e);
                }
                final Bitmap result = bitmap;
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load leaves the view as it was; a load that was replaced is
                        // dropped without touching the entry.
                        if (result != null && LATEST.get(imageView) == ImageLoadUtils.this) {
                            LATEST.remove(imageView);
                            show(result);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = 1;
        // Doubles the sample until the longest side fits. For 4000×3000: 4000/1 and 4000/2 exceed
        // 1280, 4000/4 = 1000 does not, so the sample is 4 and the bitmap is about 1000×750.
        // Undecodable data reports -1 sizes, so the sample stays 1 and the second pass returns
        // null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private void show(Bitmap bitmap) {
        if (round) {
            RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
            // A radius of 0 gives square corners even when round is set.
            rounded.setCornerRadius(radius);
            imageView.setImageDrawable(rounded);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
