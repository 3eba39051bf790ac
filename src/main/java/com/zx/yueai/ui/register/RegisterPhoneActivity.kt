/*
 * First registration step: the user types a phone number, requests an SMS code, enters it, and
 * moves on to basic-info setup carrying both values. initEvents dereferences the fields that
 * initViews assigns, so it relies on initViews having run first. Two text watchers keep the
 * get-code button enabled only for a valid number, and the next button only for a valid number
 * plus a non-empty code, through checkPhoneNumber and checkNextEnable. All taps pass through
 * NoneDoubleClick into onNoDoubleClick. The get-code tap starts a 60-second VerificationCodeTimer
 * and asks RegisterPhonePresenter to send the code, and onDestroy cancels the timer.
 */
package com.zx.yueai.ui.register

import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.hyphenate.easeui.ui.web.WebViewActivity
import com.zx.yueai.R
import com.zx.yueai.base.BaseActivity
import com.zx.yueai.interfaces.NoneDoubleClick
import com.zx.yueai.ui.info.UserSettingBasicsInfoActivity
import com.zx.yueai.util.RegexUtils
import com.zx.yueai.weight.HideKeyboardEditText
import com.zx.yueai.weight.VerificationCodeTimer

class RegisterPhoneActivity : BaseActivity<RegisterPhonePresenter>(), RegisterPhoneView, NoneDoubleClick.NoneDoubleClickListener {
    private var btRegisterNextStep: Button? = null
    private var editRegisterPhone: HideKeyboardEditText? = null
    private var editRegisterVerifyCode: HideKeyboardEditText? = null
    private var btGetVerifyCode: AppCompatButton? = null
    /**
     * Stays null until the first code request, and is rebuilt on every request.
     */
    private var verificationCodeTimer: VerificationCodeTimer? = null
    private var xieyi: TextView? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_register_phone
    }

    override fun initEvents() {
        // One NoneDoubleClick is shared by all three clickable views and sends each accepted tap
        // to onNoDoubleClick.
        val noDoubleClick = NoneDoubleClick(this)
        btRegisterNextStep!!.setOnClickListener(noDoubleClick)
        btGetVerifyCode!!.setOnClickListener(noDoubleClick)
        xieyi!!.setOnClickListener(noDoubleClick)
        editRegisterPhone!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // The number is checked only once it reaches 11 characters, and then the keyboard
                // is hidden. Below 11, the get-code button is disabled. Next is re-checked too.
                if (editable.length >= 11) {
                    checkPhoneNumber(editable.toString())
                    editRegisterPhone!!.hideSoftKeyboard()
                } else btGetVerifyCode!!.isEnabled = false
                checkNextEnable(editRegisterVerifyCode!!.text.toString())
            }
        })
        editRegisterVerifyCode!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val verifyCode = s.toString()
                // Next is re-checked when the code or the phone number changes; it reads the phone
                // field as it is at that moment.
                checkNextEnable(verifyCode)
            }
        })
    }

    override fun initViews() { // 调用父类设置toolbar的标题
        setToolBar("注册",R.mipmap.img_back)
        editRegisterPhone = getViewByID(R.id.edit_register_phone) as HideKeyboardEditText
        btRegisterNextStep = getViewByID(R.id.bt_register_next_step) as Button
        xieyi = getViewByID(R.id.xieyi) as TextView
        editRegisterVerifyCode = getViewByID(R.id.edit_register_verify_code) as HideKeyboardEditText
        btGetVerifyCode = getViewByID(R.id.bt_get_verify_code) as AppCompatButton
        // The keyboard opens on the phone field as the screen appears.
        showKeyboard(editRegisterPhone)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        //            解决被状态栏遮盖的问题
//            解决软键盘弹起时底部布局变化的问题
        mImmersionBar.titleBar(toolbar).keyboardEnable(true).init()
    }

    override fun createPresenter(): RegisterPhonePresenter {
        return RegisterPhonePresenter(this)
    }

    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            R.id.bt_register_next_step -> {
                val bundle = Bundle()
                // Both values go to the next screen exactly as typed, under these keys; the code
                // is not checked with the server on this screen.
                bundle.putString("phoneNumber", editRegisterPhone!!.text.toString())
                bundle.putString("verify_code", editRegisterVerifyCode!!.text.toString())
                startActivity(UserSettingBasicsInfoActivity::class.java, bundle)
            }
            // The field's current text is sent; the button is enabled only while that text last
            // passed checkPhoneNumber.
            R.id.bt_get_verify_code -> sendVerification(editRegisterPhone!!.text.toString())
            R.id.xieyi -> startActivity(WebViewActivity::class.java)
            else -> {
            }
        }
    }

    override fun finish() {
        // The keyboard is hidden before the activity closes, so it does not stay open over the
        // previous screen.
        hideKeyboard()
        super.finish()
    }

    override fun onDestroy() {
        // Stops the countdown so it no longer updates the button once the activity is gone.
        verificationCodeTimer?.cancel()
        super.onDestroy()
    }

    /**
     * 检查手机号
     */
    private fun checkPhoneNumber(phoneNumber: String) {
        if (phoneNumber.isEmpty()) {
            btGetVerifyCode!!.isEnabled = false
            return
        }
        // For example, 11 typed characters reach this check, and only a string accepted by
        // RegexUtils.isMobileExact enables the get-code button.
        val isRightPhone = RegexUtils.isMobileExact(phoneNumber)
        if (isRightPhone) {
            btGetVerifyCode!!.isEnabled = true
            // A valid number resets the existing timer, if a code was already requested; before
            // the first request there is no timer to reset.
            if (verificationCodeTimer != null) {
                verificationCodeTimer!!.reset()
            }
        } else {
            btGetVerifyCode!!.isEnabled = false
        }
    }

    /**
     * 检查下一步是否可以用
     */
    private fun checkNextEnable(verifyCode: String) {
        // For example, code "1234" with a 10-digit phone keeps Next disabled; it is enabled only
        // with a non-empty code and a phone that passes isMobileExact.
        if (verifyCode.isEmpty() || editRegisterPhone!!.text.toString().isEmpty() || !RegexUtils.isMobileExact(editRegisterPhone!!.text.toString())) {
            btRegisterNextStep!!.isEnabled = false
            return
        }
        btRegisterNextStep!!.isEnabled = true
    }

    /**
     * 发送验证码并开启定时器
     */
    private fun sendVerification(phone: String) { //验证码倒数60秒
        // The field keeps only the most recent timer, which is the one that checkPhoneNumber
        // resets and onDestroy cancels. 60000 ms with 1000 ms ticks gives 60 ticks on the button.
        verificationCodeTimer = VerificationCodeTimer(60000, 1000, btGetVerifyCode)
        verificationCodeTimer!!.start() //请求验证码
        // The countdown starts before the request is sent and runs whatever the request's outcome.
        mvpPresenter.sendVerificationCode(phone, 1)
    }

}
