package com.quaderel.app.extension

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

/**
 * Loads the image from the cache if it is there, else from the network, and runs [onSuccess]
 * once it is shown.
 */
fun Picasso.loadImage(url: String?, imageView: ImageView, onSuccess: () -> Unit = LoadWithCacheNoOp) {
    load(url)
        .networkPolicy(NetworkPolicy.OFFLINE)
        .into(imageView, object : Callback {
            override fun onSuccess() = onSuccess()

            override fun onError(e: Exception) {
                load(url).into(imageView, object : Callback {
                    override fun onSuccess() = onSuccess()

                    override fun onError(e: Exception) {}
                })
            }
        })
}

/**
 * Loads the image from the cache if it is there, else from the network, showing [placeholder]
 * until it is loaded, or in its place when there is none.
 */
fun Picasso.loadImage(url: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
    load(url)
        .placeholder(placeholder)
        .networkPolicy(NetworkPolicy.OFFLINE)
        .into(imageView, object : Callback {
            override fun onSuccess() {}

            override fun onError(e: Exception) {
                load(url).placeholder(placeholder).into(imageView)
            }
        })
}
