/*
 * Declares the two Glide load modes and the callback receiving a Bitmap.
 */
package com.telriza.zhuishu.utils.glide;

import android.graphics.Bitmap;

public interface IGlideManageListener {

    void loadBitmapPicture();

    void loadRadiusPicture();


    interface OnLoadBitmapPicture {
        void onLoadBitmap(Bitmap bitmap);
    }
}
