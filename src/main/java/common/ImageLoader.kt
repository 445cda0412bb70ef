/*
 * Sets an ImageView's scale type, then either clears the image for a null or empty url or lets
 * Glide load the url into it.
 */
package common

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {

    fun loadImage(context: Context, url: String?, imageView: ImageView, scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY) {
        imageView.scaleType = scaleType
        if (url.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
        } else {
            Glide.with(context).load(url).into(imageView)
        }
    }
}
