// Stand-in for Huawei game services' players client: answers the player of the account signed in
// on the device, whose player id is the account's open id, once game services are initialised.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class PlayersClientImpl implements PlayersClient {
    public static final int NOT_INITIALIZED = 7018;
    public static final int NOT_SIGNED_IN = 7013;
    public static final int WRONG_PLAYER = 7006;
    private static AppPlayerInfo savedInfo;

    public static AppPlayerInfo savedInfo() {
        return savedInfo;
    }

    private static ApiException unavailable() {
        if (!JosAppsClient.isInitialized()) {
            return new ApiException(NOT_INITIALIZED);
        }
        return AccountAuthManager.signedInAccount() == null ? new ApiException(NOT_SIGNED_IN) : null;
    }

    public Task<Player> getCurrentPlayer() {
        ApiException error = unavailable();
        if (error != null) {
            return Task.failed(error);
        }
        AuthAccount account = AccountAuthManager.signedInAccount();
        return Task.succeeded(new Player(account.getDisplayName(), account.getOpenId()));
    }

    @Override
    public Task<Player> getGamePlayer() {
        return getCurrentPlayer();
    }

    @Override
    public Task<Void> savePlayerInfo(AppPlayerInfo info) {
        ApiException error = unavailable();
        if (error == null && !AccountAuthManager.signedInAccount().getOpenId().equals(info.playerId)) {
            error = new ApiException(WRONG_PLAYER);
        }
        if (error != null) {
            return Task.failed(error);
        }
        // The info is only kept in this static field for savedInfo() to read, whereas Huawei's
        // client reports it to its game servers.
        savedInfo = info;
        return Task.succeeded(null);
    }
}
