// Stand-in for the Huawei Ads kit's native ad media: the ad's image.
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.Drawable;

public class MediaContent {
    final Drawable image;

    MediaContent(Drawable image) {
        this.image = image;
    }
}
