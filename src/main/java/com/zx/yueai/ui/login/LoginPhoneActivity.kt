/*
 * Signs a user in with a phone number and a verification code, then logs into the IM service
 * before opening the main screen. Text watchers keep two buttons in step with the fields. The
 * verify-code button needs a number that isMobileExact accepts, and the next-step button also
 * needs a non-empty code. Clicks go to the presenter, whose callbacks return through the
 * LoginPhoneView methods: loginSucess starts the IM login, and loginImSecess saves the session and
 * leaves. Failures end in a toast, with the screen left as it was.
 */
package com.zx.yueai.ui.login

import android.support.v7.widget.AppCompatButton
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button

import com.google.gson.Gson
import com.zx.yueai.R
import com.zx.yueai.base.BaseActivity
import com.zx.yueai.bean.User
import com.zx.yueai.interfaces.NoneDoubleClick
import com.zx.yueai.ui.main.MainActivity
import com.zx.yueai.util.RegexUtils
import com.zx.yueai.util.SPUtil
import com.zx.yueai.util.YueActivityManager
import com.zx.yueai.weight.HideKeyboardEditText
import com.zx.yueai.weight.VerificationCodeTimer

class LoginPhoneActivity : BaseActivity<LoginPhonePresenter>(), LoginPhoneView, NoneDoubleClick.NoneDoubleClickListener {
    private lateinit var edit_login_phone: HideKeyboardEditText
    private lateinit var bt_login_next_step: Button
    private lateinit var edit_login_verify_code: HideKeyboardEditText
    private lateinit var bt_get_verify_code: AppCompatButton
    /**
     * Stays null until the first code request; sendVerification creates a new one on every
     * request, and onDestroy cancels the current one.
     */
    private var verificationCodeTimer: VerificationCodeTimer? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_login_phone
    }

    override fun initEvents() {
        edit_login_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Below 11 characters the verify-code button is disabled. From 11 characters on,
            // every edit re-validates the number. The next-step button follows the number too.
            override fun afterTextChanged(editable: Editable) {
                if (editable.length >= 11) {
                    checkPhoneNumber(editable.toString())
                } else bt_get_verify_code.isEnabled = false
                checkNextEnable(edit_login_verify_code.text.toString())
            }
        })
        edit_login_verify_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The next-step button is recomputed on code edits and on phone number edits.
            override fun afterTextChanged(s: Editable) {
                checkNextEnable(s.toString())
            }
        })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // keyboardEnable(true) lets the layout respond to the soft keyboard, which initViews opens
        // at once on the phone field.
        mImmersionBar.titleBar(toolbar).keyboardEnable(true).init()
    }


    override fun initViews() {
        setToolBar("登录", R.mipmap.img_back)
        edit_login_phone = getViewByID(R.id.edit_login_phone) as HideKeyboardEditText
        bt_login_next_step = getViewByID(R.id.bt_login_next_step) as Button
        edit_login_verify_code = getViewByID(R.id.edit_login_verify_code) as HideKeyboardEditText
        bt_get_verify_code = getViewByID(R.id.bt_get_verify_code) as AppCompatButton
        showKeyboard(edit_login_phone)

        val noDoubleClick = NoneDoubleClick(this)
        bt_login_next_step.setOnClickListener(noDoubleClick)
        bt_get_verify_code.setOnClickListener(noDoubleClick)
    }


    override fun createPresenter(): LoginPhonePresenter {
            return LoginPhonePresenter(this)
    }

    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            R.id.bt_get_verify_code -> {
                val phoneNumber = edit_login_phone.text.toString()
                // checkPhoneNumber enables this button only after the number matched
                // isMobileExact.
                sendVerification(phoneNumber)
            }
            R.id.bt_login_next_step -> {
                val phoneNumber = edit_login_phone.text.toString()
                val verifyCode = edit_login_verify_code.text.toString()
                // checkNextEnable enables this button only for a non-empty code with a number that
                // isMobileExact accepts.
                mvpPresenter.login(phoneNumber, verifyCode)
            }
        }
    }

    override fun sendLoginVerificationCodeSuccess() {
        // sendVerification assigns the timer before it sends the request, so the timer exists when
        // this callback runs.
        verificationCodeTimer!!.start()
    }

    override fun loginSucess(user: User,json:String ) {
        // The raw json is carried through the IM login so that it is saved only once that second
        // step succeeds.
        mvpPresenter.loginIm(user,json)

    }

    override fun loginImSecess(user: User,json:String ) {
        // Saves the session before navigating: an isLogin flag, the user serialized with Gson, and
        // the raw json passed to User.saveLoginData.
        SPUtil.getInstance().put("isLogin", true)
        SPUtil.getInstance().put("userInfo", Gson().toJson(user))
        User.saveLoginData(json)
            startActivity(MainActivity::class.java)
            YueActivityManager.getInstance().finishAllActivity()
    }

    override fun onDestroy() {
        // Uses ?. because no timer exists unless a code was requested.
        verificationCodeTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Enables the verify-code button only for a number that RegexUtils.isMobileExact accepts. On
     * each accepted number it calls reset on any existing timer.
     */
    private fun checkPhoneNumber(phoneNumber: String) {
        if (phoneNumber.isEmpty()) {
            bt_get_verify_code.isEnabled = false
        } else {
            val isRightPhone = RegexUtils.isMobileExact(phoneNumber)
            if (!isRightPhone) {
                bt_get_verify_code.isEnabled = false
            } else {
                bt_get_verify_code.isEnabled = true
                if (verificationCodeTimer != null) {
                    verificationCodeTimer!!.reset()
                }
            }
        }

    }

    /**
     * Example: the code "1234" with an accepted number enables next-step. An empty code disables
     * it whatever the number is. A non-empty code with an empty or rejected number falls through
     * to the final disable.
     */
    private fun checkNextEnable(verifyCode: String) {
        if (verifyCode.isEmpty()) {
            bt_login_next_step.isEnabled = false
            return
        } else {
            val phoneNumber = edit_login_phone.text.toString()
            if (!phoneNumber.isEmpty() && RegexUtils.isMobileExact(phoneNumber)) {
                bt_login_next_step.isEnabled = true
                return
            }
        }
        bt_login_next_step.isEnabled = false

    }

    /**
     * Starts the countdown on the button before the request goes out; 5 is passed as the type
     * argument of sendNote.
     */
    private fun sendVerification(phoneNumber: String) {
        verificationCodeTimer = VerificationCodeTimer(60000, 1000, bt_get_verify_code)
        verificationCodeTimer!!.start()
        mvpPresenter.sendLoginVerificationCode(phoneNumber, 5)
    }
}
