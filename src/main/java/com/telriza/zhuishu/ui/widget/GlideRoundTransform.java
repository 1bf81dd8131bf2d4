/*
 * Glide transformation that center-crops an image to the target size and then draws it into a
 * pooled bitmap with rounded corners. equals, hashCode and the disk cache key all depend on the
 * radius, so instances with the same radius share cache entries and different radii don't.
 */
package com.telriza.zhuishu.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆角图片：先居中裁剪，再按 dp 圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Prefix for both hashCode and the disk cache key; it must differ from other transformations'
     * ids so their cache entries can't collide.
     */
    public static final String ID = "com.telriza.zhuishu.ui.widget.GlideRoundTransform";
    public float radius;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels with the system display density; for example 8 dp at density 3
        // gives a radius of 24 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Scales the source to cover outWidth by outHeight and crops the overflow, so the result
        // is exactly the target size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 keeps an alpha channel, so the areas outside the rounded corners can stay
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader samples the cropped bitmap at the same coordinates, so drawing the rounded
        // rectangle copies only pixels inside the rounded shape.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Radius times ten, truncated, is added to the id's hash; a 24 px radius adds 240.
        return ID.hashCode() + (int) (radius * 10);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is written as float text, so 24 px adds "24.0" after the id.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
