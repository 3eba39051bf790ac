/*
 * Draws an image IM message as a picture bubble loaded from the local file of its first element,
 * and sums up every image with one fixed label.
 */
package com.zx.yueai.im.message;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.zx.yueai.R;
import com.zx.yueai.ui.chat.ChatImAdapter;
import com.zx.yueai.util.ImageLoadUtils;

/*
 * 图片消息
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatImAdapter.ViewHolder viewHolder, Context context) {
        ImageView imageView = new ImageView(context);
        // One dimension caps both sides; with adjustViewBounds the picture keeps its aspect ratio
        // inside that square.
        int size = context.getResources().getDimensionPixelSize(R.dimen.im_image_size);
        imageView.setMaxWidth(size);
        imageView.setMaxHeight(size);
        imageView.setAdjustViewBounds(true);
        getBubbleView(viewHolder).addView(imageView);
        // The picture comes from the element's local file path, read through ImageLoadUtils, not
        // from a download.
        ImageLoadUtils.init(context).setPhotoFilePath(((TIMImageElem) message.getElement(0)).getPath())
                .setImageView(imageView).loadLocalImageFile();
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
