package com.zx.yueai.im.message;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMMessage;
import com.zx.yueai.R;
import com.zx.yueai.ui.chat.ChatImAdapter;

/**
 * A chat message of the app: wraps a TIMMessage, draws itself into a chat row and sums itself up
 * in a line.
 */
public abstract class Message {
    protected TIMMessage message;

    public abstract void showMessage(ChatImAdapter.ViewHolder viewHolder, Context context);

    public abstract String getSummary();

    public void save() {
    }

    public TIMMessage getMessage() {
        return message;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public String getSender() {
        return message.getSender();
    }

    /**
     * Shows the sender's side of the row, hides the rest and returns an empty bubble on that side.
     */
    public LinearLayout getBubbleView(ChatImAdapter.ViewHolder viewHolder) {
        viewHolder.systemMessage.setVisibility(View.GONE);
        viewHolder.leftLocation.setVisibility(View.GONE);
        viewHolder.rightLocation.setVisibility(View.GONE);
        viewHolder.leftPanel.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        viewHolder.rightPanel.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        RelativeLayout holder = isSelf() ? viewHolder.rightMessage : viewHolder.leftMessage;
        holder.removeAllViews();
        LinearLayout bubble = new LinearLayout(holder.getContext());
        bubble.setBackgroundResource(isSelf() ? R.color.colorPrimary : R.color.white);
        int padding = holder.getResources().getDimensionPixelSize(R.dimen.im_bubble_padding);
        bubble.setPadding(padding, padding, padding, padding);
        holder.addView(bubble);
        return bubble;
    }

    /**
     * Messages can't be revoked here, so none shows as revoked.
     */
    public boolean checkRevoke(ChatImAdapter.ViewHolder viewHolder) {
        return false;
    }

    public String getRevokeSummary() {
        return null;
    }

    /**
     * A message in the list has been sent or received: no progress, no error.
     */
    public void showStatus(ChatImAdapter.ViewHolder viewHolder) {
        viewHolder.sending.setVisibility(View.GONE);
        viewHolder.error.setVisibility(View.GONE);
    }

    protected void showText(ChatImAdapter.ViewHolder viewHolder, Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(isSelf() ? R.color.white : R.color.text_dark));
        getBubbleView(viewHolder).addView(textView);
        showStatus(viewHolder);
    }
}
