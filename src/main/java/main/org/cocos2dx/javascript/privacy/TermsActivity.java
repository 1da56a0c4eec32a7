package main.org.cocos2dx.javascript.privacy;

import com.lzy.jdnls.huawei.R;

/**
 * The terms of use, opened by showTerms().
 */
public class TermsActivity extends DocumentActivity {

    @Override
    protected int documentText() {
        // GameBridgeTest expects one visible view of this text to contain its heading line.
        return R.string.terms;
    }
}
