package com.zx.yueai.util.gaode;

import com.zx.yueai.bean.GaodeInfo;

public interface ILBSListener {
    /**
     * Called only on a successful fix; failures produce no callback.
     */
    void onSuccess(GaodeInfo gaode);
}
