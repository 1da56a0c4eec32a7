/*
 * Keeps the signed-in AuthAccount in a static field behind an eagerly created singleton;
 * setAccount replaces any previous account.
 */
package app.tips;

import com.huawei.hms.support.account.result.AuthAccount;

public class AccountHolder {
    private static AuthAccount account;

    private static AccountHolder instance = new AccountHolder();

    public static AccountHolder getInstance() {
        return instance;
    }

    public void setAccount(AuthAccount account) {
        AccountHolder.account = account;
    }
}
