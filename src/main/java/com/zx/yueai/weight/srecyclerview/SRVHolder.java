/*
 * Wraps a row view so that binding code can look up children by id and set their text, image or
 * visibility in chained calls.
 */
package com.zx.yueai.weight.srecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.yueai.util.ImageLoadUtils;

/**
 * Row holder of BaseSRVAdapter: looks up the row's views by id and sets their text or image.
 */
public class SRVHolder extends RecyclerView.ViewHolder {

    public SRVHolder(View itemView) {
        super(itemView);
    }

    /**
     * Searches the row on every call, with no caching; the return type is taken from the caller,
     * so a wrong type fails with ClassCastException where the value is used.
     */
    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public SRVHolder setTextView(int id, String text) {
        getTextView(id).setText(text);
        return this;
    }

    /**
     * Loads the URL into the image view through ImageLoadUtils, with the context the caller
     * passes.
     */
    public SRVHolder setImageView(Context context, int id, String url) {
        ImageLoadUtils.init(context).setUrl(url).setImageView(getImageView(id)).loadUrl();
        return this;
    }

    public SRVHolder setVisible(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }
}
