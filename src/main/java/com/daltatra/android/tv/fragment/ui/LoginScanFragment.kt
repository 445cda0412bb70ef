/*
 * The scan login page: it asks for a code, draws its url as a QR image and polls its key until a
 * login closes the screen.
 */
package com.daltatra.android.tv.fragment.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.android.tv.databinding.FragmentLoginScanBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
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
        // Each entry is used only if present: without "url" no image is drawn, and without "key"
        // no polling starts.
        mViewModel.mQrCode.observe(viewLifecycleOwner) { code ->
            code["url"]?.let { binding.qrCode.setImageBitmap(qrImage(it.toString())) }
            code["key"]?.let { mViewModel.getAuthInfo(it.toString()) }
        }
        mViewModel.getQrCode()
    }

    /** The address as a QR code, black on white with its quiet zone. */
    private fun qrImage(text: String): Bitmap {
        val size = SizeUtils.dp2px(200f)
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Pixels run row by row. With width 400, index 401 is column 1, row 1.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
