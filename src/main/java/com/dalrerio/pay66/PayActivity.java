/*
 * Reads the order that Pay66.pay put in the intent extras into a Param. It builds its layout in
 * code from the order summary, the non-empty contact lines and a confirm button. Each click sends
 * a "pay" PayRequest through RequestTask. payType picks the listener: WxPay gets a WxPayListener
 * and anything else an AlipayListener, each given this screen and the confirm button.
 */
package com.dalrerio.pay66;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.pay66.cache.PayAppMessageShare;
import com.dalrerio.pay66.request.PayRequest;
import com.dalrerio.pay66.request.RequestTask;
import com.dalrerio.pay66.ui.view.AcPayAppMsgTv;
import com.dalrerio.pay66.ui.view.AcPayConfirmBtn;
import com.dalrerio.pay66.ui.view.AcPayOrderTv;
import com.dalrerio.pay66.utils.PubInfo;
import com.dalrerio.pay66.utils.alipay.AlipayListener;
import com.dalrerio.pay66.utils.wxpay.WxPayListener;

/**
 * The pay screen of Pay66.pay: the order, the app's contact and 确认支付, which asks pay66 to
 * prepare the order and hands it to Alipay or the WeChat plugin app.
 */
public class PayActivity extends Activity implements View.OnClickListener {
    private Button confirm;
    /**
     * Filled once in onCreate and reused by every click; goodsName and goodsDesc are never set
     * here, so they stay null.
     */
    private Pay66.Param param = new Pay66.Param();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param.orderId = getIntent().getStringExtra("orderId");
        // Becomes 0 when the extra is missing.
        param.consume = getIntent().getIntExtra("consume", 0);
        param.payType = getIntent().getStringExtra("payType");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView order = new AcPayOrderTv(this);
        // consume is divided by 100 as a float, so 1999 shows as 19.99元. Any payType other than
        // WxPay is labelled 支付宝.
        order.setText("订单号：" + param.orderId + "\n金额：" + String.format("%.2f元", param.consume / 100f) + "\n支付方式："
                + (PubInfo.PayType.WxPay.name().equals(param.payType) ? "微信" : "支付宝"));
        String[] labels = {"客服电话：", "QQ：", "微信：", "邮箱："};
        String[] values = {PayAppMessageShare.getKeyShowPhone(this), PayAppMessageShare.getKeyShowQq(this),
                PayAppMessageShare.getKeyShowWx(this), PayAppMessageShare.getKeyShowMail(this)};
        StringBuilder text = new StringBuilder();
        // Labels and values pair up by index, and an empty value drops its line, so a contact with
        // only a phone shows a single line.
        for (int i = 0; i < labels.length; i++) {
            if (!values[i].isEmpty()) {
                text.append(labels[i]).append(values[i]).append('\n');
            }
        }
        TextView contact = new AcPayAppMsgTv(this);
        // trim removes the newline left after the last line.
        contact.setText(text.toString().trim());
        confirm = new AcPayConfirmBtn(this);
        confirm.setOnClickListener(this);
        layout.addView(order);
        layout.addView(contact);
        layout.addView(confirm);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        // Each click starts a new RequestTask, which also receives this activity as its second
        // argument.
        new RequestTask(PubInfo.PayType.WxPay.name().equals(param.payType) ? new WxPayListener(this, confirm)
                : new AlipayListener(this, confirm), this).execute(new PayRequest(this, "pay", param));
    }
}
