package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's feed ad image. The placeholder ads have no image: the URL is null.
 */
public class TTImage {

    public String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
