package com.daltatra.android.tv.fragment.ui

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.base.library.base.fragment.BaseFragment
import com.daltatra.android.tv.activity.viewmodel.LoginViewModel
import events.LoginFocusEvent
import org.greenrobot.eventbus.EventBus

/**
 * A page of the login screen: it shares the screen's view model, closes the screen once a user is
 * logged in, and hands focus back to the tabs when Left is pressed on its first control.
 */
abstract class LoginPageFragment<VB : ViewBinding> : BaseFragment<VB>() {

    val mViewModel: LoginViewModel by lazy { ViewModelProvider(requireActivity()).get(LoginViewModel::class.java) }

    override fun setUpPage(binding: VB) {
        mViewModel.mLoginUser.observe(viewLifecycleOwner) { requireActivity().finish() }
    }

    protected fun focusBackOnLeft(view: View) {
        view.setOnKeyListener { _, keyCode, event ->
            val back = keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.action == KeyEvent.ACTION_DOWN
            if (back) EventBus.getDefault().post(LoginFocusEvent())
            back
        }
    }
}
