/*
 * A bottom payment dialog where the user picks one of three membership plans and a payment method,
 * then pays through the Pay66 SDK. initEvents requests the price list from the presenter, which
 * arrives later through setPrice. The pay button calls zhifu: it creates an order and, on success,
 * passes the parsed Order and method name to the presenter. setAddSucess starts the actual payment
 * for an Order, and on SDK success asks the presenter for the order status. queryOrder then either
 * finishes with a refresh and a listener callback, or shows the returned message.
 */
package com.zx.yueai.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrerio.pay66.Pay66;
import com.dalrerio.pay66.listener.CommonListener;
import com.zx.yueai.R;
import com.zx.yueai.bean.Order;
import com.zx.yueai.bean.Price;
import com.zx.yueai.bean.UserPay66;
import com.zx.yueai.interfaces.NoneDoubleClick;
import com.zx.yueai.ui.pay.IPayView;
import com.zx.yueai.ui.pay.PayGunzeActivity;
import com.zx.yueai.ui.pay.PayPresenter;
import com.zx.yueai.util.JsonUtil;
import com.zx.yueai.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class PayDialog extends BaseBottomDialog<PayPresenter> implements RadioGroup.OnCheckedChangeListener, NoneDoubleClick.NoneDoubleClickListener, IPayView {
    private RadioGroup rbtGroupPay;
    private RadioButton rbtAliPay, rbtWeiXinPay, rbtBankPay;
    private LinearLayout lyOneYear, lyThreeYear, lyTwelveYear;
    private Button btPay;
    /**
     * Selected plan: 1 is the twelve-month tile, 2 the three-month tile and 3 the one-month tile.
     * It starts at 2 to match initEvents.
     */
    private int PosMonth = 2;
    /**
     * Payment method: 1 sends "AliPay" and any other value sends "WxPay".
     */
    private int PoszhifuStyle = 2;
    private OnzhifuListener mOnzhifuListener;
    private final String CREATE = "CREATE";
    private final String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
    private final String TRADE_SUCCESS = "TRADE_SUCCESS";
    private final String CLOSED = "CLOSED";
    private final String REFUND = "REFUND";
    private final String PAYERROR = "PAYERROR";

    public PayDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay;
    }

    /**
     * Returns this so it can be chained after construction. It must be called before a successful
     * queryOrder, which invokes the listener without a null check.
     */
    public PayDialog setOnzhifuListener(OnzhifuListener onzhifuListener) {
        this.mOnzhifuListener = onzhifuListener;
        return this;
    }

    /**
     * activity is handed to Pay66.pay; context is used for starting activities and reading assets.
     */
    private Context context;
    private Activity activity;

    @Override
    public void initViews() {
        rbtGroupPay = (RadioGroup) findViewById(R.id.rbt_group_pay);
        rbtAliPay = (RadioButton) findViewById(R.id.rbt_ali_pay);
        rbtWeiXinPay = (RadioButton) findViewById(R.id.rbt_weixin_pay);
        rbtBankPay = (RadioButton) findViewById(R.id.rbt_bank_pay);
        lyTwelveYear = (LinearLayout) findViewById(R.id.ly_twelve_month);
        lyThreeYear = (LinearLayout) findViewById(R.id.ly_three_month);
        lyOneYear = (LinearLayout) findViewById(R.id.ly_one_month);
        btPay = (Button) findViewById(R.id.bt_pay);
        tv_title1 = (TextView) findViewById(R.id.tv_title1);
        tv_tip1 = (TextView) findViewById(R.id.tv_tip1);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        tv_tip2 = (TextView) findViewById(R.id.tv_tip2);
        tv_gunze = (TextView) findViewById(R.id.tv_gunze);
        tv_content_tip = (TextView) findViewById(R.id.tv_content_tip);
        // Added before the setChecked calls below, so checking the Ali button here reaches
        // onCheckedChanged if its state changes.
        rbtGroupPay.setOnCheckedChangeListener(this);
        NoneDoubleClick noneDoubleClick = new NoneDoubleClick(this);
        // All three plan tiles and the pay button share one NoneDoubleClick, and every click is
        // routed to onNoDoubleClick.
        setOnClickListener(noneDoubleClick, btPay);
        setOnClickListener(noneDoubleClick, lyTwelveYear);
        setOnClickListener(noneDoubleClick, lyThreeYear);
        setOnClickListener(noneDoubleClick, lyOneYear);
        rbtAliPay.setChecked(true);
        rbtWeiXinPay.setChecked(false);
        rbtBankPay.setChecked(false);
    }

    @Override
    public void initEvents() {
        // Highlights the three-month tile; the text colors and gift label keep their layout values
        // until a tile is tapped.
        selectPayMonthType(2);
        mvpPresenter.getPriceList();
        tv_gunze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PayGunzeActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 选择支付月份的类型
     */
    private void selectPayMonthType(int position) {
        // Only one tile shows the selected background at a time; a position outside 1..3 is stored
        // but changes no background.
        PosMonth = position;
        switch (position) {
            case 1:
                lyTwelveYear.setBackgroundResource(R.drawable.img_huiuan_select);
                lyThreeYear.setBackgroundResource(R.mipmap.img_huiyuan_normal);
                lyOneYear.setBackgroundResource(R.mipmap.img_huiyuan_normal);
                break;
            case 2:
                lyThreeYear.setBackgroundResource(R.drawable.img_huiuan_select);
                lyTwelveYear.setBackgroundResource(R.mipmap.img_huiyuan_normal);
                lyOneYear.setBackgroundResource(R.mipmap.img_huiyuan_normal);
                break;
            case 3:
                lyOneYear.setBackgroundResource(R.drawable.img_huiuan_select);;
                lyTwelveYear.setBackgroundResource(R.mipmap.img_huiyuan_normal);
                lyThreeYear.setBackgroundResource(R.mipmap.img_huiyuan_normal);
                break;
        }
    }

    private TextView tv_tip1, tv_title1, tv_tip2, tv_title2, tv_gunze, tv_content_tip;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        switch (i) {
            case R.id.rbt_ali_pay:
                PoszhifuStyle = 1;
                break;
            case R.id.rbt_weixin_pay:
                PoszhifuStyle = 2;
                break;
            case R.id.rbt_bank_pay:
                // Only shows a toast; PoszhifuStyle keeps its previous value, so paying still uses
                // the last Ali or WeChat choice.
                showToast("银行卡");
                break;
        }
    }

    /**
     * The twelve-month tile only moves the highlight. The three- and one-month tiles also swap the
     * white and gray text colors and change the gift line.
     */
    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.ly_twelve_month:
                selectPayMonthType(1);
                break;
            case R.id.ly_three_month:
                tv_tip1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_title1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_tip2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_title2.setTextColor(Color.parseColor("#bbbbbb"));
                tv_content_tip.setText("赠送100元话费");
                selectPayMonthType(2);
                break;
            case R.id.ly_one_month:
                tv_title2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_tip2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_tip1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_title1.setTextColor(Color.parseColor("#bbbbbb"));
                tv_content_tip.setText("无赠送");
                selectPayMonthType(3);
                break;
            case R.id.bt_pay:
                if (PoszhifuStyle == 1) {
                    zhifu(PosMonth, "AliPay");//区分类型
                } else {
                    zhifu(PosMonth, "WxPay");
                }
                break;
        }
    }
        //pay66SDK
    private List<Price> priceList ;

    /**
     * Called with the presenter's result; zhifu reads it, so it must arrive before the pay button
     * is used.
     */
    @Override
    public void setPrice(List<Price> priceList) {
        this.priceList=priceList;
    }

    /**
     * Needs priceList to hold at least two entries, because a selection can read index 1.
     */
    public void zhifu(int type, String zhifuStyle) {
        String title;
        String desc;
        int money;
        // Plan 2 (three months) uses the first price entry. Plans 1 and 3 both use the second; for
        // example, PosMonth 3 reads priceList.get(1).
        if (type == 2) {
            title = priceList.get(0).getTitle();
            desc = priceList.get(0).getContent();
            money = priceList.get(0).getPrice();
        } else {
            title = priceList.get(1).getTitle();
            desc = priceList.get(1).getContent();
            money = priceList.get(1).getPrice();
        }
        // The money value is passed to the SDK exactly as the price entry stores it, with no
        // conversion.
        Pay66.createOrder(money, title, desc, new CommonListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int code, String s) {
                ToastUtils.showShort(s);
                // A failed order creation closes the dialog after showing the SDK message.
                dismiss();
            }

            @Override
            public void onSuccess(String s) {
                // A response that cannot be parsed into an Order is dropped silently, and the
                // dialog stays open.
                Order order = JsonUtil.getAllData(s, Order.class);
                if (order != null) {
                    mvpPresenter.AddPay(order, zhifuStyle);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Copies an asset file to external storage as "<fileName>.apk" and opens it with the
     * package-installer view intent. Any exception is printed and the install is skipped.
     */
    private void installBmobPayPlugin(String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            // An existing file with the same name is deleted and recreated, so each call writes a
            // fresh copy.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + fileName + ".apk");

            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i;
            // Copies 1 KB at a time until read returns 0 or -1.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is added because the intent is started from a plain Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + file),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Pays for an order already created by zhifu, using its order id and consume amount together
     * with the chosen method.
     */
    @Override
    public void setAddSucess(final Order order, String zhifuStyle) {
        Pay66.pay(activity, order.getData().getOrderId(), order.getData().getConsume(), zhifuStyle, new CommonListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(int errorcode, String s) {
                ToastUtils.showShort(s);
                // Error code 4 triggers copying and installing the bundled "db.db" asset; every
                // error then shows the message and closes the dialog.
                if (errorcode == 4) { //安装插件
                    installBmobPayPlugin("db.db");
                }
                dismiss();
            }

            // SDK success does not settle the outcome; the order status is fetched, and queryOrder
            // decides.
            @Override
            public void onSuccess(String s) {
                //查询订单状态
                mvpPresenter.queryOrder(order.getData().getOrderId());

            }

            // The dialog is closed when the SDK reports completion.
            @Override
            public void onCompleted() {
                dismiss();
            }
        });
    }

    @Override
    public void setEmptyView() {

    }

    /**
     * Only the exact status "TRADE_SUCCESS" counts as paid. It refreshes the user data, closes the
     * dialog and notifies the listener; any other status shows the returned message.
     */
    @Override
    public void queryOrder(UserPay66 results) {
        if (results.getPayStatus().equals("TRADE_SUCCESS")) {
            mvpPresenter.getMyUsrData();
            dismiss();
            mOnzhifuListener.sucess();
        } else {
            showToast(results.getMsg());
        }
    }


    public interface OnzhifuListener {
        void sucess();
    }
}
