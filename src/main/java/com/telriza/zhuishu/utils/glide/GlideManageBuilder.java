/*
 * Loads an image path with Glide in one of two modes fixed at build time: as a Bitmap handed to a
 * callback, or as a Drawable shown in an ImageView with a rounded-corner transform. The nested
 * Builder collects the context, target view, path, mode flag and callback, and build() copies them
 * into a new instance. The constructor then prepares either a plain RequestManager or a Bitmap
 * RequestBuilder. Each load method does nothing unless the instance was built in its matching
 * mode.
 */
package com.telriza.zhuishu.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.telriza.zhuishu.ui.widget.GlideRoundTransform;

public class GlideManageBuilder implements IGlideManageListener {

    public Context mContext;
    public String mImgPath;
    public View mIntoView;
    public RequestOptions mOptions;
    public RequestManager mGlideManager;
    public RequestBuilder<Bitmap> mGlideManagerBitmap;
    public boolean asBitmap = false;

    public OnLoadBitmapPicture onLoadBitmapPicture;

    public GlideManageBuilder(Builder builder) {
        this.mContext = builder.mContext;
        this.mImgPath = builder.mImgPath;
        this.mIntoView = builder.mIntoView;
        this.asBitmap = builder.asBitmap;
        this.onLoadBitmapPicture = builder.onLoadBitmapPicture;
        initRequestOptions();
    }

    /**
     * Runs once per instance and sets exactly one of mGlideManager and mGlideManagerBitmap. The
     * other stays null, which makes the load method for the other mode skip its work.
     */
    private void initRequestOptions() {
        if (mOptions != null) {
            return;
        }

        mOptions = new RequestOptions();

        if (asBitmap == false) {
            mGlideManager = Glide.with(mContext);
        } else {
            mGlideManagerBitmap = Glide.with(mContext).asBitmap();
        }
    }

    @Override
    public void loadBitmapPicture() {
        // Proceeds only when built with asBitmap(true). Adding 0.5 before the int cast rounds to
        // the nearest pixel: at density 2.0 the sizes are 720.5 and 452.5, so the override is
        // 720x452.
        if (mOptions == null || mGlideManagerBitmap == null) {

        } else {
            // target size 360x226 dp, converted to px
            mOptions
                    .centerCrop()
                    .override((int) (360.0F * Resources.getSystem().getDisplayMetrics().density + 0.5F),
                            (int) (226.0F * Resources.getSystem().getDisplayMetrics().density + 0.5F));

            RequestBuilder<Bitmap> glideManagerBitmap = mGlideManagerBitmap.load(mImgPath);
            glideManagerBitmap.apply(mOptions);
            // Nothing is drawn into mIntoView in this mode; the decoded bitmap only reaches the
            // callback.
            glideManagerBitmap.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The callback is optional, and without one the loaded bitmap is dropped.
                    if (onLoadBitmapPicture != null) {
                        onLoadBitmapPicture.onLoadBitmap(resource);
                    }
                }
            });

        }


    }

    @Override
    public void loadRadiusPicture() {
        // Proceeds only when built with asBitmap left false.
        if (mOptions == null || mGlideManager == null) {

        } else {
            mOptions.transform(new GlideRoundTransform(mContext, 2));

            RequestBuilder<Drawable> radiusPictureRequest = mGlideManager.load(mImgPath);
            radiusPictureRequest.apply(mOptions);
            // Needs a view set through the three-argument Builder constructor, because the
            // two-argument one leaves mIntoView null. The cast throws ClassCastException for any
            // view that is not an ImageView.
            radiusPictureRequest.into((ImageView) mIntoView);

        }
    }


    /**
     * Both constructors store the context and path, and only the first sets the target view. The
     * bitmap mode and callback are optional chained setters.
     */
    public static class Builder {

        public Context mContext;
        public View mIntoView;
        public String mImgPath;
        public boolean asBitmap = false;

        public OnLoadBitmapPicture onLoadBitmapPicture = null;

        public Builder(Context context, View intoView, String imgPath) {
            this.mContext = context;
            this.mIntoView = intoView;
            this.mImgPath = imgPath;

        }

        public Builder(Context context, String imgPath) {
            this.mContext = context;
            this.mImgPath = imgPath;

        }

        public Builder addOnLoadBitmapPicture(OnLoadBitmapPicture onLoadBitmapPicture) {
            this.onLoadBitmapPicture = onLoadBitmapPicture;
            return this;
        }


        /**
         * Defaults to false, which selects the ImageView mode.
         */
        public Builder asBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        public GlideManageBuilder build() {
            return new GlideManageBuilder(this);
        }


    }

}
