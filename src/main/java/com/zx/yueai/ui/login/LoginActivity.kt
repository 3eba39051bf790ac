/*
 * Entry screen with two paths: new users go to phone registration and returning users go to the
 * phone login screen. The presenter has no logic of its own. The activity binds two buttons in
 * initViews and then wires them in initEvents to one NoneDoubleClick listener, which reports
 * clicks back through onNoDoubleClick.
 */
package com.zx.yueai.ui.login

import android.support.v7.widget.AppCompatButton
import android.view.View

import com.zx.yueai.R
import com.zx.yueai.base.BaseActivity
import com.zx.yueai.base.BaseView
import com.zx.yueai.interfaces.NoneDoubleClick
import com.zx.yueai.ui.register.RegisterPhoneActivity

class LoginActivity :BaseActivity<LoginPresenter>(),LoginView,NoneDoubleClick.NoneDoubleClickListener ,BaseView{
    /**
     * Dispatches on view id; any other id falls through the when and does nothing.
     */
    override fun onNoDoubleClick(v: View) {
        when(v.id){
            R.id.bt_new_user_register-> startActivity(RegisterPhoneActivity::class.java)
            R.id.bt_old_user_login->startActivity(LoginPhoneActivity::class.java)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_login
    }

    override fun initEvents() {
        activityName="LoginActivity"
        // One listener instance serves both buttons.
        val noDoubleClick=NoneDoubleClick(this)
        bt_new_user_register.setOnClickListener(noDoubleClick)
        bt_old_user_login.setOnClickListener(noDoubleClick)
    }

    private lateinit var bt_new_user_register:AppCompatButton
    private lateinit var bt_old_user_login:AppCompatButton
    override fun initViews() {
         bt_new_user_register=getViewByID(R.id.bt_new_user_register)as AppCompatButton
         bt_old_user_login=getViewByID(R.id.bt_old_user_login)as AppCompatButton
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }
}
