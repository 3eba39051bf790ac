/*
 * Compound view that inflates an icon-and-label layout and styles it from a sex code and a rank
 * string. Every constructor funnels into the three-argument one, which inflates the layout once
 * and caches the three child views.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.yueai.R;
import com.zx.yueai.util.SexUtil;

public class SexView extends LinearLayout {

    private ImageView user_sex;
    private TextView user_rank;
    private LinearLayout ll_user_rank;

    public SexView(Context context) {
        this(context, null);
    }

    public SexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing true attaches the inflated children to this LinearLayout, so the lookups below
        // search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.user_rank_sex_layout, this, true);
        ll_user_rank = (LinearLayout) view.findViewById(R.id.ll_user_rank);
        user_sex = (ImageView) view.findViewById(R.id.user_sex);
        user_rank = (TextView) view.findViewById(R.id.user_rank);
    }


    /**
     * The icon comes from SexUtil. Code 2 selects the pink-toned background and #FFB2C8 text; any
     * other value, including 0, gets the other background and #4db0fb.
     */
    public void serSexAge(int sex, String rank) {

        //设置性别图标
        user_sex.setImageResource(SexUtil.getSexRes(sex));
        //设置年龄
        user_rank.setText("" + rank);
        if (sex == 2) {
            ll_user_rank.setBackgroundResource(R.drawable.home_list_item_nv_rank_bg);
            user_rank.setTextColor(Color.parseColor("#FFB2C8"));
        } else {
            ll_user_rank.setBackgroundResource(R.drawable.home_list_item_nan_rank_bg);
            user_rank.setTextColor(Color.parseColor("#4db0fb"));
        }
    }
}
