// Stand-in for the Huawei Ads kit's dislike listener.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
