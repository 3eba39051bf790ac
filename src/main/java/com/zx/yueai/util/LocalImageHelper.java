/*
 * Builds, from one MediaStore query sorted by date added (newest first), a map from folder name to
 * that folder's images. Every image goes both into the "所有图片" list and into its bucket's list, as
 * the same LocalFile object. The map is built anew on every call, and no state is kept between
 * calls.
 */
package com.zx.yueai.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.album.LocalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's images from the MediaStore, newest first, by folder; "所有图片" holds them all.
 */
public class LocalImageHelper {
    /**
     * Created eagerly; it holds no data, since each call builds its own map.
     */
    private static final LocalImageHelper INSTANCE = new LocalImageHelper();

    public static LocalImageHelper getInstance() {
        return INSTANCE;
    }

    /** Queries the MediaStore on each call: run it off the main thread. */
    public Map<String, List<LocalFile>> getFolderMap() {
        // A LinkedHashMap keeps insertion order: "所有图片" comes first, then the folders in the order
        // of their newest image.
        Map<String, List<LocalFile>> map = new LinkedHashMap<>();
        List<LocalFile> all = new ArrayList<>();
        map.put("所有图片", all);
        // Read below by index: 0 is the path, 1 the bucket name, 2 the orientation.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = BaseApp.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A failed query returns the map with only the empty "所有图片" list.
        if (cursor == null) {
            return map;
        }
        while (cursor.moveToNext()) {
            String uri = Uri.fromFile(new File(cursor.getString(0))).toString();
            LocalFile file = new LocalFile();
            file.setOriginalUri(uri);
            file.setThumbnailUri(uri);
            file.setOrientation(cursor.getInt(2));
            all.add(file);
            // A bucket actually named "所有图片" finds the all list here, so its images are added to
            // it a second time.
            List<LocalFile> folder = map.get(cursor.getString(1));
            if (folder == null) {
                folder = new ArrayList<>();
                map.put(cursor.getString(1), folder);
            }
            folder.add(file);
        }
        cursor.close();
        return map;
    }
}
