package com.daltatra.android.tv.fragment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltatra.android.tv.databinding.FragmentLoginScanBinding
import tv.xxx.ku.R

/**
 * Shows the login code to scan and waits until a phone confirms it.
 */
class LoginScanFragment : LoginPageFragment<FragmentLoginScanBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginScanBinding.inflate(inflater)

    override fun setUpPage(binding: FragmentLoginScanBinding) {
        super.setUpPage(binding)
        binding.scanStatus.setText(R.string.scan_waiting)
        mViewModel.mQrCode.observe(viewLifecycleOwner) { code ->
            binding.qrCode.text = code["url"]?.toString()
            code["key"]?.let { mViewModel.getAuthInfo(it.toString()) }
        }
        mViewModel.getQrCode()
    }
}
