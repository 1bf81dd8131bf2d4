package com.telriza.zhuishu.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.c.a.c_2;
import b.c.a.i_2;
import b.c.a.j_2;
import b.c.a.r.e_2;
import b.c.a.r.i.f_2;
import b.c.a.r.j.b_2;

import com.telriza.zhuishu.ui.widget.GlideRoundTransform;

/**
 * Each instance is fixed to one load path by asBitmap: only the bitmap path or only the
 * rounded-drawable path works.
 */
public class GlideManageBuilder implements IGlideManageListener {

    public Context mContext;
    public String mImgPath;
    public View mIntoView;
    public e_2 mOptions;
    public j_2 mGlideManager;
    public i_2<Bitmap> mGlideManagerBitmap;
    public boolean asBitmap = false;

    public OnLoadBitmapPicture onLoadBitmapPicture;

    public GlideManageBuilder(Builder builder) {
        this.mContext = builder.mContext;
        this.mImgPath = builder.mImgPath;
        this.mIntoView = builder.mIntoView;
        this.asBitmap = builder.asBitmap;
        this.onLoadBitmapPicture = builder.onLoadBitmapPicture;
        // Runs once per instance, so asBitmap must already be set in the Builder; changing the
        // field afterwards does not switch paths.
        initRequestOptions();
    }

    private void initRequestOptions() {
        // mOptions is always null when called from the constructor, so this guard only matters if
        // the method is called again.
        if (mOptions != null) {
            return;
        }

        mOptions = new e_2();

        // Only one of mGlideManager and mGlideManagerBitmap is set, and the other stays null.
        if (asBitmap == false) {
            mGlideManager = c_2.c(mContext);
        } else {
            mGlideManagerBitmap = c_2.c(mContext).a();
        }
    }

    @Override
    public void loadBitmapPicture() {
        // No-op unless built with asBitmap(true). Adding 0.5 before the int cast rounds to the
        // nearest pixel: at density 3.0, 360 → 1080 px and 226 → 678 px.
        if (mOptions == null || mGlideManagerBitmap == null) {

        } else {
            // target size 360x226 dp, converted to px
            mOptions
                    .b()
                    .a((int) (360.0F * Resources.getSystem().getDisplayMetrics().density + 0.5F),
                            (int) (226.0F * Resources.getSystem().getDisplayMetrics().density + 0.5F));

            i_2<Bitmap> glideManagerBitmap = mGlideManagerBitmap;
            glideManagerBitmap.h = mImgPath;
            glideManagerBitmap.n = true;
            glideManagerBitmap.a(mOptions);
            // The bitmap is only handed on when a listener was added; with none, the loaded bitmap
            // is dropped.
            glideManagerBitmap.a(new f_2<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable b_2<? super Bitmap> transition) {
                    if (onLoadBitmapPicture != null) {
                        onLoadBitmapPicture.onLoadBitmap(resource);
                    }
                }
            }, null, glideManagerBitmap.a());

        }


    }

    @Override
    public void loadRadiusPicture() {
        // No-op when built with asBitmap(true), because mGlideManager is then null.
        if (mOptions == null || mGlideManager == null) {

        } else {
            // This mutates the shared mOptions, so every later call reuses the same options
            // object.
            mOptions.a(new GlideRoundTransform(mContext, 2), true);

            i_2<Drawable> genByRadiusPicture = mGlideManager.a(mImgPath);
            genByRadiusPicture.a(mOptions);
            // mIntoView must be an ImageView; any other View type throws ClassCastException here.
            genByRadiusPicture.a((ImageView) mIntoView);

        }
    }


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
            this.asBitmap = asBitmap;
            this.onLoadBitmapPicture = onLoadBitmapPicture;

        }

        /**
         * Leaves mIntoView null, so this constructor only fits the bitmap path, which delivers
         * through the listener instead of a view.
         */
        public Builder(Context context, String imgPath) {
            this.mContext = context;
            this.mImgPath = imgPath;

        }

        public Builder addOnLoadBitmapPicture(OnLoadBitmapPicture onLoadBitmapPicture) {
            this.onLoadBitmapPicture = onLoadBitmapPicture;
            return this;
        }


        public Builder asBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        public GlideManageBuilder build() {
            return new GlideManageBuilder(this);
        }


    }

}
