// Stand-in for Huawei account kit: holds the account signed in on the device. signInResult plays
// Huawei's sign-in screen: it signs the account in and gives the Intent that the screen returns.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthManager {
    private static AuthAccount signedIn;

    /**
     * Both arguments are ignored here, while the real kit builds the service from them.
     */
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static AuthAccount signedInAccount() {
        return signedIn;
    }

    public static void setSignedInAccount(AuthAccount account) {
        signedIn = account;
    }

    public static Intent signInResult(int statusCode, AuthAccount account) {
        try {
            JSONObject json = new JSONObject().put("status", new JSONObject().put("statusCode", statusCode));
            if (statusCode == 0) {
                signedIn = account;
                json.put("account", new JSONObject().put("displayName", account.getDisplayName())
                        .put("openId", account.getOpenId()));
            }
            return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
