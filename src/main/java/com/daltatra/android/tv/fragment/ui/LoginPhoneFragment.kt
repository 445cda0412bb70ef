/*
 * The phone login page. It loads the area list, shows the telephone code of the stored current
 * area and lets AreaSelectActivity replace it. showCodeTel keeps the chosen code both in the label
 * and in the view model's mDefaultCodeTel, which the login request reads.
 */
package com.daltatra.android.tv.fragment.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.AppPreferences
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.activity.ui.AreaSelectActivity
import com.daltatra.android.tv.databinding.FragmentLoginPhoneBinding

/**
 * Logs in with phone and password; the area code is the current area's until one is picked.
 */
class LoginPhoneFragment : LoginPageFragment<FragmentLoginPhoneBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginPhoneBinding.inflate(inflater)

    override fun setUpPage(binding: FragmentLoginPhoneBinding) {
        super.setUpPage(binding)
        focusBackOnLeft(binding.phoneAreaCode)
        // Matches on the stored area code. With no stored value or no match, the label and
        // mDefaultCodeTel stay as they were.
        mViewModel.mAreaList.observe(viewLifecycleOwner) { areas ->
            val current = AppPreferences.getStorage().getString("defaultcountryAreaInfo")
            areas?.firstOrNull { it.code == current }?.codeTel?.let { showCodeTel(it) }
        }
        mViewModel.getAreaList()
        binding.phoneAreaCode.setOnClickListener {
            val intent = Intent(requireContext(), AreaSelectActivity::class.java)
            // The list goes along only once it has loaded, copied into an ArrayList for the extra.
            mViewModel.mAreaList.value?.let { intent.putExtra("areaList", ArrayList(it)) }
            startActivityForResult(intent, REQUEST_AREA)
        }
        binding.login.setOnClickListener {
            // areaCode is whatever showCodeTel last stored; if nothing was stored, the view
            // model's starting value is sent.
            mViewModel.login(mapOf(
                "type" to "phone",
                "areaCode" to mViewModel.mDefaultCodeTel,
                "phone" to binding.phone.text.toString(),
                "password" to binding.password.text.toString()
            ))
        }
    }

    private fun showCodeTel(codeTel: String) {
        mViewModel.mDefaultCodeTel = codeTel
        // Once the view is gone, only the view model keeps the code and the label is skipped.
        mBodyBinding?.phoneAreaCode?.text = codeTel
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The pick applies only for REQUEST_AREA with RESULT_OK. A missing extra or codeTel
        // changes nothing.
        val area = data?.getSerializableExtra("selectedArea") as AreaModel?
        if (requestCode == REQUEST_AREA && resultCode == Activity.RESULT_OK) {
            area?.codeTel?.let { showCodeTel(it) }
        }
    }

    companion object {
        const val REQUEST_AREA = 1
    }
}
