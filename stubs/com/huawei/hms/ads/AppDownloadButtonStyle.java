// Stand-in for the Huawei Ads kit's download button style: text colour and background for the
// normal and the processing (downloading) state.
package com.huawei.hms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class AppDownloadButtonStyle {
    protected Style normalStyle = new Style(Color.WHITE, new ColorDrawable(0xFF0A59F7));
    protected Style processingStyle = new Style(Color.BLACK, new ColorDrawable(0xFFDDDDDD));

    public AppDownloadButtonStyle(Context context) {
    }

    public static class Style {
        int textColor;
        Drawable background;

        Style(int textColor, Drawable background) {
            this.textColor = textColor;
            this.background = background;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }
    }
}
