/*
 * The e-mail login page. Pressing Left on the e-mail field hands focus back to the tabs, and the
 * button sends the e-mail and password to the shared view model.
 */
package com.daltatra.android.tv.fragment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltatra.android.tv.databinding.FragmentLoginAccountEmailBinding

class LoginAccountEmailFragment : LoginPageFragment<FragmentLoginAccountEmailBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginAccountEmailBinding.inflate(inflater)

    override fun setUpPage(binding: FragmentLoginAccountEmailBinding) {
        super.setUpPage(binding)
        focusBackOnLeft(binding.email)
        binding.login.setOnClickListener {
            // Sends the text as typed; nothing here checks for empty fields.
            mViewModel.login(mapOf(
                "type" to "email",
                "email" to binding.email.text.toString(),
                "password" to binding.password.text.toString()
            ))
        }
    }
}
