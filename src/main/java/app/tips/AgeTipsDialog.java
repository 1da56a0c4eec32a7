/*
 * Shows an age-rating badge at the top of the activity and, when the badge is tapped, a dialog
 * with fixed age-suitability text. attach inflates the badge layout into a new LinearLayout added
 * to the content view and wires the image click to showTipsDialog. hide hides and empties that
 * container. show does not touch these views; it only calls AppActivity.showCADPA. Each attach
 * call adds another container.
 */
package app.tips;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.jdnls.huawei.R;

import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.DialogFactory;

public class AgeTipsDialog {
    private String TAG = "Cadpa+LJJ";
    private DialogFactory dialogFactory = new DialogFactory();

    private Activity activity;

    private RelativeLayout rootView;

    private LinearLayout container;

    /**
     * Public so outside code can reach the badge; set in attach.
     */
    public ImageView ageTipsImage;

    public void hide() {
        Log.d(TAG, "hidfdsafadsfdafe");
        // Calling hide before attach does nothing.
        if (container != null) {
            container.setVisibility(View.GONE);
            // Emptying the container means the badge cannot just be made visible again; a later
            // attach builds a new container and view.
            container.removeAllViews();
        }
    }

    public void attach(Activity activity) {
        Log.d(TAG, "适龄提示");
        this.activity = activity;
        // The layout root must be a RelativeLayout, or this cast throws.
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.huaweishiling, null);
        container =new LinearLayout(this.activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Full width at the top of the content, above what is already there.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        this.activity.addContentView(container,params);
        container.addView(rootView);

        ageTipsImage = rootView.findViewById(R.id.cadpaImg);
        ageTipsImage.setOnClickListener(this::showTipsDialog);
    }

    private void showTipsDialog(View v) {
        Log.d(TAG,"点击了适龄提示");
        // The dialog is built by DialogFactory from the cadpa layout; the text is then set on its
        // tv_tips view.
        Dialog dialog = dialogFactory.create(activity, R.layout.dialog_cadpa, 0.9);
        TextView tips=dialog.findViewById(R.id.tv_tips);
        tips.setText(
               "1.本游戏玩法简单，不存在写实对抗（战斗）画面和人物关系，无剧情和故事背景，适用于年满3周岁及以上的用户，对于3周岁（含）到18周岁（不含）的未成年人用户，建议在家长监护下使用游戏产品。\n" +
                        "\n" +
                        "2.本游戏玩法简单，没有基于真实历史和现实事件的改编内容，游戏内没有设置人物角色系统。游戏中没有基于图片和语音的陌生人社交系统，不存在部落功能\n" +
                        "\n" +
                        "3.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：若游戏中存在付费，则按照我们设置的情况未成年人不得进行支付，国家规定：未满3周岁的用户不能付费;" +
                        "3周岁以上未满16周岁的未成年人用户，单次充值金额不得超过50元人民币、每月充值金额累计不得超过200元人民币；16周岁以上的未成年人用户，单次充值金额不得超过100元人民币" +
                        "．每月充值金额累计不得超过400元人民币未成年人用户仅可在周五、周六、周日和法定节假日每日的20时至21时进行1小时网络游戏服务。其他时间段不以任何形式为未成年人提供游戏服务。");

        View enterBtn = dialog.findViewById(R.id.btn_enter);
        // The enter button only dismisses the dialog; nothing is recorded.
        enterBtn.setOnClickListener(v1 -> dialog.dismiss());
    }

    public void show() {
        Log.d(TAG, "show");
        // Delegates to AppActivity; this object's views are left as they are.
        AppActivity.showCADPA();
    }

}
