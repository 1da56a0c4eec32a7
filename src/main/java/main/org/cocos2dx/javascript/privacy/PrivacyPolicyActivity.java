package main.org.cocos2dx.javascript.privacy;

import com.lzy.jdnls.huawei.R;

/**
 * The privacy policy, opened by showPrivacy().
 */
public class PrivacyPolicyActivity extends DocumentActivity {

    @Override
    protected int documentText() {
        // GameBridgeTest expects one visible view of this text to contain its heading line.
        return R.string.privacy_policy;
    }
}
