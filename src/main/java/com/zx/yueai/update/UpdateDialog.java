/*
 * Shows a Version's name and text in an untitled dialog with two buttons. Both buttons dismiss the
 * dialog, and the OK button first hands the download url to the system.
 */
package com.zx.yueai.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zx.yueai.R;
import com.zx.yueai.bean.Version;

/**
 * Tells of a new version; 立即更新 opens its download address, 以后再说 closes the dialog.
 */
public class UpdateDialog extends Dialog {
    /**
     * Must be non-null; onCreate reads its name, content and url.
     */
    private final Version version;

    public UpdateDialog(Context context, Version version) {
        super(context);
        this.version = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_update_title)).setText(
                getContext().getString(R.string.update_title, version.getVersionName()));
        ((TextView) findViewById(R.id.tv_update_content)).setText(version.getContent());
        findViewById(R.id.bt_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.bt_update_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty or null url, the OK button only closes the dialog.
                if (!TextUtils.isEmpty(version.getDownloadUrl())) {
                    // ACTION_VIEW lets the system choose the app that opens the url, for example a
                    // browser.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
                }
                dismiss();
            }
        });
    }
}
