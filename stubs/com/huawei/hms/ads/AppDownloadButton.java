// Stand-in for the Huawei Ads kit's download button: shows the registered app's download state in
// the style it was given.
package com.huawei.hms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {
    private AppDownloadButtonStyle style;

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        style = new AppDownloadButtonStyle(context);
    }

    public void setAppDownloadButtonStyle(AppDownloadButtonStyle style) {
        this.style = style;
    }

    // Nothing is downloading here, so the button shows its normal state.
    public void refreshAppStatus() {
        setText("下载");
        setTextColor(style.normalStyle.textColor);
        setBackground(style.normalStyle.background);
    }
}
