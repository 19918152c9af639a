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
            Glide.v(imageView.getContext()).G(url)
                    .cF(R.drawable.ic_image_24dp)
                    .iv().it()
                    .a(imageView);
        } else {
            Logger.c("image is not load,url is illegal.url is %s", url);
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
            Glide.v(context)
                    .G(url)
                    .iy()
                    .cD(R.drawable.ic_player)
                    .in()
                    .il()
                    .a(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void n(Bitmap bitmap) {
                            //圆形效果
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            // Circular crop, which needs the bitmap decoded before the drawable is
                            // set.
                            roundedBitmapDrawable.o(true);
                            imageView.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
        } else {
            Logger.c("image is not load,url is illegal.url is %s", url);
        }
    }
}
