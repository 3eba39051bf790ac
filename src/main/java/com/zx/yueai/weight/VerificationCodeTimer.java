/*
 * Countdown that drives a send-code TextView: each tick disables it and shows the seconds left,
 * finishing re-enables it with a retry label, and reset restores the first label and cancels.
 */
package com.zx.yueai.weight;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VerificationCodeTimer extends CountDownTimer {

    private TextView tvSendCode;

    /**
     * @param millisInFuture 倒计时总时长 单位ms
     */
    public VerificationCodeTimer(long millisInFuture, long countDownInterval, TextView tvSendCode) {
        super(millisInFuture, countDownInterval);
        this.tvSendCode = tvSendCode;
    }


    public void reset(){
        tvSendCode.setText("获取验证码");
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvSendCode.setEnabled(false);
        // Integer division truncates; for example, 59,800 ms left shows 59.
        tvSendCode.setText((millisUntilFinished / 1000) + "秒后重发");
    }

    @Override
    public void onFinish() {
        tvSendCode.setText("重新获取验证码");
        tvSendCode.setEnabled(true);
    }
}
