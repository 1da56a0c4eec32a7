// Stand-in for the Huawei Ads kit's app info of a native ad. For an ad that is not an app ad every
// field is null. Its links open the ad's pages.
package com.huawei.hms.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppInfo {
    private final String adId;
    private final String versionName;
    private final String developerName;

    public AppInfo(String adId, String versionName, String developerName) {
        this.adId = adId;
        this.versionName = versionName;
        this.developerName = developerName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void showPermissionPage(Context context) {
        openPage(context, adId, "permissions");
    }

    public void showPrivacyPolicy(Context context) {
        openPage(context, adId, "privacy");
    }

    public static void openPage(Context context, String adId, String page) {
        Uri uri = Uri.parse("https://ads.example/" + adId + "/" + page);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
