// Small stand-in for the SVGAPlayer library (no registry serves it), written from this app's calls.
// It renders no animation: an asset that can be read yields a plain placeholder drawable.
package com.opensource.svgaplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

class SVGAVideoEntity(val data: ByteArray)

class SVGAParser(private val context: Context) {
    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /** Reads the asset now; the result reaches [callback] on the main thread. */
    fun decodeFromAssets(name: String, callback: ParseCompletion) {
        val data = try { context.assets.open(name).use { it.readBytes() } } catch (e: Exception) { null }
        Handler(Looper.getMainLooper()).post {
            if (data == null || data.isEmpty()) callback.onError() else callback.onComplete(SVGAVideoEntity(data))
        }
    }
}

class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {
    private val paint = Paint().also { it.color = 0x33FFFFFF }
    override fun draw(canvas: Canvas) { canvas.drawRect(bounds, paint) }
    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Drawable API") override fun getOpacity() = PixelFormat.TRANSLUCENT
}

class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    fun startAnimation() {}

    fun clear() = setImageDrawable(null)
}
