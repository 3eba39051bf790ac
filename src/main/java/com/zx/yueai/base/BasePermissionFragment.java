/*
 * Same flow as BasePermissionActivity, but it asks through the fragment's own requestPermissions,
 * so the answer arrives in this fragment's onRequestPermissionsResult.
 */
package com.zx.yueai.base;

import android.support.annotation.NonNull;

/**
 * A tab that needs runtime permissions: asks for the missing ones and calls
 * checkPermissionSucess() once all are granted; a refusal names what was refused.
 */
public abstract class BasePermissionFragment<P extends BasePresenter> extends BaseFragment<P> {
    /**
     * 0x502 keeps these answers apart from the activity's 0x501.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x502;
    private String[] asked;
    private String[] describes;

    public abstract void checkPermissionSucess();

    public void checkPermission(String[] permissions, String[] describes) {
        this.asked = permissions;
        this.describes = describes;
        // The hosting activity supplies the context for the check.
        String[] missing = PermissionDescribes.missing(getActivity(), permissions);
        if (missing.length == 0) {
            checkPermissionSucess();
        } else {
            requestPermissions(missing, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        String refused = PermissionDescribes.refused(permissions, grantResults, asked, describes);
        if (refused == null) {
            checkPermissionSucess();
        } else if (getActivity() != null) {
            showToast(refused);
        }
    }
}
