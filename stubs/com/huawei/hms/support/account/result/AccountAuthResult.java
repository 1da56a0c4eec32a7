// Stand-in for Huawei account kit's sign-in result, read from the JSON that the sign-in screen
// returns: {"status":{"statusCode":N},"account":{"displayName":"...","openId":"..."}}.
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        status = new Status(root.getJSONObject("status").getInt("statusCode"));
        JSONObject user = root.optJSONObject("account");
        account = user == null ? null
                : new AuthAccount(user.getString("displayName"), user.getString("openId"));
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }
}
