package com.zx.yueai.util.gaode;

import com.zx.yueai.bean.GaodeInfo;

public interface ILBSListener {
    /**
     * Called with the fix, or with null when locating failed.
     */
    void onSuccess(GaodeInfo gaode);
}
