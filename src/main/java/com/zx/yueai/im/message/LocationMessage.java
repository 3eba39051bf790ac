/*
 * Represents a chat location message. It either wraps a received SDK message or builds an outgoing
 * one from an address and coordinates. showMessage hides the normal bubble and fills the left or
 * right map row, depending on who sent the message. getSummary gives the list preview text.
 */
package com.zx.yueai.im.message;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.zx.yueai.bean.GaodeInfo;
import com.zx.yueai.ui.chat.ChatImAdapter;

/*
 * 位置消息
 */
public class LocationMessage extends Message {

    public LocationMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds a new message with one location element holding the address as its description plus
     * latitude and longitude.
     */
    public LocationMessage(GaodeInfo gaodeInfo) {
        this.message = new TIMMessage();
        TIMLocationElem timLocationElem = new TIMLocationElem();
        timLocationElem.setDesc(gaodeInfo.getAddress());
        timLocationElem.setLatitude(gaodeInfo.getLat());
        timLocationElem.setLongitude(gaodeInfo.getLng());
        message.addElement(timLocationElem);
    }

    @Override
    public void showMessage(ChatImAdapter.ViewHolder viewHolder, Context context) {
        // A revoked message shows the revoke display only, and nothing below runs.
        if (checkRevoke(viewHolder)) //是否是已撤回消息
            return;

        // The cast relies on element 0 being a location element, which is the case MessageFactory
        // routes here.
        TIMLocationElem elem = (TIMLocationElem) message.getElement(0);
        LinearLayout bubbleView;

        //获取气泡view
        bubbleView = getBubbleView(viewHolder);
        //位置消息不使用气泡，隐藏
        bubbleView.setVisibility(View.GONE);

        // Messages you sent appear in the right-hand views and received ones in the left-hand
        // views.
        if (message.isSelf()) {
            viewHolder.rightLocation.setVisibility(View.VISIBLE);
            viewHolder.rightAddress.setText(elem.getDesc());
            // onCreate(null) runs before getMap so the map view is set up before the camera moves.
            viewHolder.rightMapView.onCreate(null);

            LatLng curLatLng = new LatLng(elem.getLatitude(), elem.getLongitude());
            // Centres the map on the point at zoom level 13 and marks it.
            viewHolder.rightMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(curLatLng, 13));
            viewHolder.rightMapView.addMarkersToMap(curLatLng);
        } else {
            viewHolder.leftLocation.setVisibility(View.VISIBLE);
            viewHolder.leftAddress.setText(elem.getDesc());
            viewHolder.leftMapView.onCreate(null);

            LatLng cueLatlng = new LatLng(elem.getLatitude(), elem.getLongitude());
            viewHolder.leftMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(cueLatlng, 13));
            viewHolder.leftMapView.addMarkersToMap(cueLatlng);

        }
        showStatus(viewHolder);
    }


    @Override
    public String getSummary() {
        // A revoke summary takes priority over the fixed "[位置]" label.
        String str = getRevokeSummary();
        if (str == null)
            str = "[位置]";
        return str;
    }

    /**
     * Nothing is saved for location messages.
     */
    @Override
    public void save() {

    }


}
