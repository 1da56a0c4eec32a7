// Stand-in for Huawei's app-update SDK: the store holds a newer version only when a test or a run
// says so with setStoreVersion; none by default.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static final int STATUS_HAS_UPDATE = 7;
    public static final int STATUS_NO_UPDATE = 3;
    private static ApkUpgradeInfo storeVersion;

    public static void setStoreVersion(ApkUpgradeInfo info) {
        storeVersion = info;
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent result = new Intent().putExtra("status", STATUS_NO_UPDATE);
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (storeVersion != null && storeVersion.versionCode > installed) {
                result.putExtra("status", STATUS_HAS_UPDATE).putExtra("updatesdk_update_info", storeVersion);
            }
        } catch (PackageManager.NameNotFoundException e) {
            result.putExtra("failcause", -1).putExtra("failreason", e.toString());
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(result));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        // The 更新 button has no action in this stub, so nothing is downloaded, unlike the SDK's
        // update dialog.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本 " + info.versionName + " 已在应用市场上架")
                .setCancelable(!forceUpdate)
                .setPositiveButton("更新", null)
                .show();
    }
}
