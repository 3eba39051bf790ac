package com.zx.yueai.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The permissions still to ask for, and the refused ones named by the describes that were given
 * beside them, e.g. "需要相机权限".
 */
final class PermissionDescribes {
    private PermissionDescribes() {
    }

    static String[] missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    /**
     * Null when every permission is granted; otherwise the text naming the refused ones.
     * asked and describes are the arrays given to checkPermission, in the same order.
     */
    static String refused(String[] permissions, int[] grantResults, String[] asked, String[] describes) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                int at = Arrays.asList(asked).indexOf(permissions[i]);
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(at >= 0 && at < describes.length ? describes[at] : permissions[i]);
            }
        }
        return names.length() == 0 ? null : "需要" + names;
    }
}
