/*
 * Feedback screen where the user picks a category from a radio group and types text. The submit
 * button is clickable only while the text is non-empty. A tap sends "category--text" with the
 * logged-in user's nickname and username through FeedbackPresenter. initEvents relies on
 * feed_submit, which initViews assigns. On success the screen shows a toast and closes.
 */
package com.zx.yueai.ui.feedback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.zx.yueai.R
import com.zx.yueai.base.BaseActivity
import com.zx.yueai.base.BaseApp
import com.zx.yueai.interfaces.NoneDoubleClick
import com.zx.yueai.util.TextUtil

/***
 * 意见反馈
 */
class FeedbackActivity : BaseActivity<FeedbackPresenter>(), IFeedbackView, NoneDoubleClick.NoneDoubleClickListener {

    internal var feedback_rg: RadioGroup? = null
    internal var feedback_rg_1: RadioButton? = null
    internal var feedback_rg_3: RadioButton? = null
    /**
     * Only the radio group's listener sets this. The checked option's text becomes the category
     * prefix of the submitted message.
     */
    internal var checkedRadioButton: RadioButton? = null
    internal var feedback_ed: EditText? = null
    internal var feedback_ed_tip: TextView? = null
    internal var feed_submit: TextView? = null

    /**
     * Runs through NoneDoubleClick. The message joins the option text, "--" and the typed text, so
     * option "Bug" with text "crash" sends "Bug--crash". With no option checked, Kotlin's null
     * toString would make the prefix "null".
     */
    override fun onNoDoubleClick(v: View?) {
        val user = BaseApp.getInstance().loginUser
        mvpPresenter.feedbackAdd(checkedRadioButton?.text.toString() + "--" + feedback_ed?.text.toString(), user.nickname, user.username)
    }

    override fun getLayoutID(): Int {
        return R.layout.feedback_layout
    }

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    override fun initViews() {
        // Each lookup is cast to a nullable type, and every later use is guarded by a null check.
        feedback_rg = getViewByID(R.id.feedback_rg) as RadioGroup?
        feedback_rg_1 = getViewByID(R.id.feedback_rg_1) as RadioButton?
        feedback_rg_3 = getViewByID(R.id.feedback_rg_3) as RadioButton?
        feedback_ed = getViewByID(R.id.feedback_ed) as EditText?
        feedback_ed_tip = getViewByID(R.id.feedback_ed_tip) as TextView?
        feed_submit = getViewByID(R.id.feed_submit) as TextView?
        setToolBarHasBack("意见反馈")
        if (feedback_rg != null) {
            // checkedRadioButton always follows the checked button and stays null until a check
            // change fires.
            feedback_rg!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                    checkedRadioButton = findViewById(group.checkedRadioButtonId)
                }
            })
        }
        if (feedback_rg_3 != null) {
            // Clicking the third option at startup checks it and fires the listener above, so
            // checkedRadioButton is set before any submit. The listener must be attached first.
            feedback_rg_3!!.performClick()
        }
        if (feedback_ed != null) {
            feedback_ed!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // The counter shows the current length over 200, so 37 characters show "37/200".
                // The counter does not limit input itself. Submit is enabled whenever
                // TextUtil.isEmpty reports the text non-empty, and disabled otherwise.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val content = s.toString()
                    if (feedback_ed_tip != null) {
                        feedback_ed_tip!!.text = content.length.toString() + "/200"
                    }
                    if (!TextUtil.isEmpty(content)) {
                        if (feed_submit != null) {
                            feed_submit!!.setBackgroundResource(R.drawable.bt_login_selector_bg)
                        }
                        if (feed_submit != null) {
                            feed_submit!!.isClickable = true
                        }
                    } else {
                        if (feed_submit != null) {
                            feed_submit!!.setBackgroundResource(R.drawable.btn_noclick_bg)
                        }
                        if (feed_submit != null) {
                            feed_submit!!.isClickable = false
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    override fun initEvents() {
        // The activity is passed in as the NoneDoubleClickListener, so submit taps reach
        // onNoDoubleClick.
        val noneDoubleClick = NoneDoubleClick(this)
        if (feed_submit != null) {
            feed_submit!!.setOnClickListener(noneDoubleClick)
            // Android's setOnClickListener makes a view clickable, so this must come after it.
            // Submit stays off until the text watcher sees input.
            feed_submit!!.isClickable = false
        }
    }

    /**
     * The toast is shown first, then finish closes the screen.
     */
    override fun feedbackSucess() {
        showToast("提交建议成功，谢谢给我们提供建议！")
        finish()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The toolbar is used as the title bar. keyboardEnable(true) asks ImmersionBar to handle
        // the soft keyboard over the text field.
        mImmersionBar.titleBar(toolbar).keyboardEnable(true).init()

    }
}
