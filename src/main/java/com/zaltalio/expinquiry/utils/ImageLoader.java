/*
 * Loads images into ImageViews with Glide, either as a center-cropped picture with a placeholder
 * and cross-fade or as a circular bitmap. Both paths first check the source string with
 * isValidUrl; a rejected string only logs a warning and leaves the view as it was.
 */
package com.zaltalio.expinquiry.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;

public final class ImageLoader {


    public static void loadImage(final String url, final ImageView imageView) {
        if (isValidUrl(url)) {
            Glide.with(imageView.getContext()).load(url)
                    .placeholder(R.drawable.ic_image_24dp)
                    .crossFade().centerCrop()
                    .into(imageView);
        } else {
            Logger.w("image is not load,url is illegal.url is %s", url);
        }
    }

    private static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http") ||
                url.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()) ||
                url.startsWith("assets:") || url.startsWith("file://"));
    }

    public static void loadRoundedImage(String url, ImageView imageView) {
        if (isValidUrl(url)) {
            //with context
            final Context context = imageView.getContext();
            //with url
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.drawable.ic_player)
                    .centerCrop()
                    .dontAnimate()
                    .into(new BitmapImageViewTarget(imageView) {
                        // Overrides Glide's default bitmap assignment so the loaded,
                        // center-cropped bitmap is shown clipped to a circle.
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            //圆形效果
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            roundedBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
        } else {
            Logger.w("image is not load,url is illegal.url is %s", url);
        }
    }
}
