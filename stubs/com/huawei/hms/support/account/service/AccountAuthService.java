// Stand-in for Huawei account kit's sign-in service: silent sign-in answers the device's signed-in
// account, and getSignInIntent opens Huawei's own sign-in screen.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static final String SIGN_IN_ACTION = "com.huawei.hms.account.signIn";
    // What silentSignIn answers when nobody is signed in on the device.
    public static final int SIGN_IN_REQUIRED = 2002;

    public Task<AuthAccount> silentSignIn() {
        AuthAccount account = AccountAuthManager.signedInAccount();
        return account != null ? Task.succeeded(account)
                : Task.failed(new ApiException(SIGN_IN_REQUIRED));
    }

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN_ACTION).setPackage("com.huawei.hwid");
    }
}
