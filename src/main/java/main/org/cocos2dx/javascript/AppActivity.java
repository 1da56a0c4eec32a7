/*
 * Hosts the Cocos2d-x game and gives its JavaScript static entry points. These entry points post
 * ad, splash, vibration, dialog, store and analytics work onto the UI thread. Results go back to
 * the game by evaluating stored JavaScript strings on the GL thread. When onCreate runs as the
 * task root, it stores the instance in static fields, shows a splash image and starts HMS game
 * initialization. On success, initialization checks for updates, shows the floating window and
 * signs in silently, falling back to the interactive sign-in intent that returns through
 * onActivityResult. Lifecycle callbacks are forwarded to SdkBridge and the analytics agent, and
 * remote config switches decide which ad controllers get initialized.
 */
package main.org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.lzy.jdnls.huawei.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;

import app.ads.BannerAd;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdBottom;
import app.ads.NativeAdController;
import app.ads.NativeAdOverlay;
import app.ads.RewardAdController;

import app.tips.AccountHolder;
import app.tips.AgeTipsDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import tracking.ActivityTracker;
import tracking.LifecycleTracker;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;

public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity-Dev";
    /**
     * Created in onCreate just before huaweiInit, so it already exists when the init success
     * listener calls checkUpdate.
     */
    private UpdateCheckCallback callback;
    /**
     * Filled by getCurrentPlayer's success listener; savePlayerInfo refuses to run while it is
     * still empty.
     */
    private String playerId;
    /**
     * Holds the JavaScript callback string that loadVideo receives; it is stored before the reward
     * controller is initialized on the UI thread.
     */
    public static String videoCallback = "";
    /**
     * Set only in onCreate, and only when this instance is the task root. Every static bridge
     * method dereferences it, so none of them may run before that point.
     */
    private static AppActivity app;


    private DialogFactory mDialogFactory = new DialogFactory();

    /**
     * Attached by showCADPA at the end of onCreate, then shown and hidden by setBackPressedOn and
     * setBackPressedOff.
     */
    public static AgeTipsDialog mCadpa = new AgeTipsDialog();
    public static String isAd = "off";
    /**
     * JavaScript stored by wuxingGood and evaluated on the GL thread during the onResume that
     * follows, while AdConfig.wuxingPending is set.
     */
    public static String wuxingCallFunc = "";
    public static boolean istest = false;
    public static boolean isBack = true;


    private static BannerAd mBannerAd = new BannerAd();
    private static NativeAdController mNativeBannerAd = new NativeAdController();
    public static boolean isBannerHide = false;


    private static NativeAdOverlay mCenterNativeAd = new NativeAdOverlay();
    public static NativeAdBottom mBottomNativeAd = new NativeAdBottom();
    private static InterstitialAdManager mInterstitialAd = new InterstitialAdManager();
    private static int showNativeAdCount = 0;


    private static RewardAdController mRewardVideoAd = new RewardAdController();

    private boolean hasInit = false;


    /**
     * Request code passed to startActivityForResult by signInNewWay; onActivityResult matches on
     * it to route the result to handleSignInResult.
     */
    private static final int SIGN_IN_INTENT = 3000;

    private int TIME = (10 * 1000);
    private int backNum;

    //点击间隔广告
    public static List<Integer> intervalStamps = new ArrayList<>();

    // 收到消息 1 时请求 banner
    Handler handler = new Handler() {
        // Built with the no-argument constructor, so messages are handled on the looper of the
        // thread that constructs the activity.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Log.d(TAG, "来打印了");
                banner("fdsf");
            }
            super.handleMessage(msg);
        }
    };
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // The task runs on the Timer's own thread, so it hands the request to the handler
            // instead of touching the activity directly.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Posts the close to the UI thread, so JavaScript can call it from the GL thread; hideNativeAd
     * simply delegates here.
     */
    public static void HideBottomNativeAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBottomNativeAd.close();
            }
        });
    }
    /**
     * Returns the remote config value for the key as is, without a default, so the caller gets
     * whatever the config layer yields for an unset key.
     */
    public static String UMONLINE() {
        String key = UMRemoteConfig.getInstance().getConfigValue("isAd");
        Log.d(TAG, "isAd----" + key);
        return key;
    }
    /**
     * The position id is only logged. The native banner is initialized only when the remote hwisAd
     * switch equals on and getXlarge reports a long screen. Comparing with "on".equals keeps a
     * null config value from throwing.
     */
    public static void banner(String posid) {
        Log.d(TAG, posid + "posid");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String hwisAd = UMRemoteConfig.getInstance().getConfigValue("hwisAd");
                if ("on".equals(hwisAd)) {
                    if (getXlarge() == 1) {
                        mNativeBannerAd.init(app);
                    }
                }
            }
        });
    }

    /**
     * Throttled through isTimeOut(30): the classic banner loads only when more than 30 seconds
     * have passed since the last accepted load.
     */
    public static void banner2(String posid) {
        Log.d(TAG, posid + "posid");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isTimeOut(30)) {
                    mBannerAd.loadBanner(app);
                }
            }
        });
    }

    private static ImageView sSplashBgImageView;
    private static Cocos2dxActivity sCocos2dxActivity;

    protected static void showTip(String tipStr) {
    }

    /**
     * Throttle shared by the click-interval ads: returns true when more than `seconds` seconds
     * separate this call from the last accepted one. The list holds at most two stamps at any
     * time. The first call is always accepted and leaves one stamp; each later call appends a
     * second stamp, compares it with the first, then drops one of them.
     */
    public static boolean isTimeOut(int seconds) {
        int time = (int) new Date().getTime();
        Log.d(TAG, time + "时间戳");
        // The new stamp is appended before the size check, so the very first call leaves exactly
        // one stamp and is accepted.
        intervalStamps.add(time);
        if (intervalStamps.size() == 1) {
            return true;
        }
        Log.d(TAG, intervalStamps.size() + "删除之后的长度");
        // Example with seconds 30: a first call at t leaves [t]. A call at t+45000 gives [t,
        // t+45000], interval 45, so the old stamp is dropped and it returns true. A call at
        // t+50000 gives interval 5, so the new stamp is removed and it returns false. The window
        // is therefore measured from the last accepted call, not the last attempt.
        int interval = (intervalStamps.get(1) - intervalStamps.get(0)) / 1000;
        Log.d(TAG, interval + "-----隔了多少秒");

        if (interval > seconds) {
            intervalStamps.remove(0);
            return true;
        } else {
            intervalStamps.remove(intervalStamps.size() - 1);
            return false;
        }
    }

    /**
     * The position id is not read. The interstitial manager is initialized only when the remote
     * hwisAd switch is on.
     */
    public static void loadCp(String posid) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String hwisAd = UMRemoteConfig.getInstance().getConfigValue("hwisAd");
                if ("on".equals(hwisAd)) {
                    mInterstitialAd.init(app);
                }
            }
        });

    }

    /**
     * Counts the request, then routes to loadCp. The outcome is the interstitial path under the
     * same hwisAd switch; the zone id plays no part.
     */
    public static void showNativeAd(String adzId) {
        showNativeAdCount++;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadCp("");
            }
        });
    }

    //底部原生
    public static void showBottomNativeAd(String adzId) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBottomNativeAd.init(app);
            }
        });
    }

    /**
     * A fixed string, also embedded in the subject line built by sendEmail.
     */
    public static String getFlavor() {
        showLog(" Flavor is huawei");
        return "huawei";
    }

    /**
     * Divides the long side by the short side, so orientation does not matter. For 1080x2340,
     * 2340/1080 is about 2.17, above 1.9, so it returns 1. For 1080x1920 the ratio is about 1.78,
     * so it returns -1. Float division by a zero side gives Infinity rather than throwing, which
     * also yields 1.
     */
    public static int getXlarge() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        Log.d(TAG, "isWideScreen: " + width + "height;;" + height);
        float aspectRatio;
        int large = 1;
        if (width > height) {
            aspectRatio = (float) width / height; // 计算屏幕宽高比
        } else {
            aspectRatio = (float) height / width;
        }

        if (aspectRatio > 1.9f) { // 宽高比大于 1.9 视为长屏手机
            large = 1;
        } else {
            large = -1;
        }
        return large;
    }


    public static void hideNativeAd(String adzId) {
        HideBottomNativeAd();
    }

    /**
     * Sets the flag and shows the age tips dialog on the calling thread. setBackPressedOff, by
     * contrast, posts its hide to the UI thread.
     */
    public static void setBackPressedOn() {
        isBack = true;
        mCadpa.show();
    }

    /**
     * Stores the JavaScript callback in AdConfig.backPressedJs, which showPasue later evaluates on
     * the GL thread, then hides the age tips dialog on the UI thread.
     */
    public static void setBackPressedOff(String callBack) {

        isBack = true;
        AdConfig.backPressedJs = callBack;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCadpa.hide();
            }
        });
    }

    /**
     * Initializes the centered native overlay on the UI thread with no remote switch or throttle.
     */
    public static void showNativeAdCenter() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCenterNativeAd.init(app);
            }
        });

    }

    public static void showKp() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Stores the callback string before posting the init. The reward controller receives app and
     * sCocos2dxActivity, which onCreate sets to the same instance.
     */
    private static void loadVideo(String callback) {
        Log.d(TAG, callback);
        videoCallback = callback;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardVideoAd.init(app, sCocos2dxActivity);
            }
        });
    }

    public static void yuloadVideo() {

        Log.d("Dev", "  来预加载 激励视频广告 ");

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void isShowOtherModules() {
        Log.d(TAG, "'他模块'");
    }

    /**
     * Evaluates AdConfig.fuhuoJs on the GL thread, where the JavaScript engine runs, rather than
     * on the UI thread.
     */
    public void closeFuhuo() {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(AdConfig.fuhuoJs);
            }
        });
    }

    /**
     * The argument chang gives a 100 ms vibration and any other value gives 50 ms. A null argument
     * throws at the equals call.
     */
    public static void playVibrate(String s) {
        Log.d(TAG, s);
        if (s.equals("chang")) {
            Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
        } else {
            Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }

    }

    /**
     * Runs on the calling thread and expects the UI thread; onCreate calls it there. The image
     * fills the window with FIT_XY stretching and stays attached after hideSplash, which only
     * changes its visibility.
     */
    public static void showSplash() {
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(R.mipmap.splash);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sCocos2dxActivity.addContentView(sSplashBgImageView,
                new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT));
    }

    /**
     * The null check covers a call that arrives before showSplash has created the image view.
     */
    public static void hideSplash() {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null) {
                    sSplashBgImageView.setVisibility(View.GONE);//隐藏背景图
                }
            }
        });

    }

    /**
     * Attaches the age tips dialog to the activity on the UI thread; onCreate calls it last, after
     * HMS init has started.
     */
    public static void showCADPA() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCadpa.attach(app);

            }
        });

    }

    public static void gochaoxiuxian() {
    }

    public static void BannerHide() {
    }

    public static void BannerShow() {
    }

    public static void showBannerAd() {
    }

    /**
     * Starts the privacy policy screen from the UI thread, so the game can call it from the GL
     * thread.
     */
    public static void showPrivacy() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(app, PrivacyPolicyActivity.class);
                app.startActivity(intent);
            }
        });
    }

    /**
     * Same pattern as showPrivacy, but for the terms screen.
     */
    public static void showTerms() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(app, TermsActivity.class);
                app.startActivity(intent);
            }
        });
    }

    /**
     * Reports the event id to the analytics agent on the UI thread, using the Cocos2d-x static
     * context rather than app.
     */
    public static void umEvent(String eventId) {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(Cocos2dxActivity.getContext(), eventId);
                Log.d(TAG, eventId);
            }
        });
    }

    /**
     * Order matters here: the callback and the pending flag are stored before the store page
     * opens. When the player comes back, onResume finds the flag and evaluates the callback once.
     */
    public static void wuxingGood(String result) {
        wuxingCallFunc = result;
        AdConfig.wuxingPending = true;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("market://details?id=com.example.app");
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                app.startActivity(goMarket);

            }
        });
    }

    /**
     * setData replaces the constructor's data with a bare mailto URI, so only mail handlers answer
     * the chooser; the address reaches the user through the body text. The subject joins app name,
     * flavor and version. If no mail client exists, startActivity throws ActivityNotFoundException
     * and a toast is shown instead.
     */
    public static void sendEmail(String s) {
        Intent email = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("feedback@mail.example"));
        email.setData(Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_SUBJECT,
                getAppName(app) + "--" + getFlavor() + "-" + getVersion() + "--bug");
        email.putExtra(Intent.EXTRA_TEXT, "您有什么问题可以发送邮件到这个邮箱：\n\n长按可复制邮箱地址：\n\nfeedback@mail.example\n\n问题描述：");

        Log.d(TAG, "sendEmail: ");
        try {
            app.startActivity(Intent.createChooser(email, "Send mail..."));

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(app, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Falls back to "1" when the package lookup fails. Otherwise it returns versionName exactly as
     * the manifest provides it.
     */
    public static String getVersion() {
        PackageInfo packageInfo;
        String version = "1";
        try {
            packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            version = packageInfo.versionName;
            Log.d("AppVersion", "Version: " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;

    }

    /**
     * Returns the application label, or the package name when the label is null, or null when the
     * lookup throws. sendEmail concatenates the result, so a null shows up as text in the subject.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            if (applicationInfo != null) {
                CharSequence applicationLabel = packageManager.getApplicationLabel(applicationInfo);
                return applicationLabel != null ? applicationLabel.toString() : context.getPackageName();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Sets the resource loader context before calling init, which registers an anti-addiction
     * callback that can end the process. On success it runs checkUpdate, sets hasInit, shows the
     * floating window and starts silent sign-in. On failure it branches on the ApiException
     * status: 7401 shows a retry dialog, 7002 is only logged, 907135003 retries at once, and any
     * other status shows an exit dialog. Failures that are not ApiException are ignored.
     */
    public void huaweiInit() {
        Log.i(TAG, "huaweiInit start");
        showLog("init start");
        AccountAuthParams params = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(this);
        ResourceLoaderUtil.setmContext(this);
        appsClient.init(new AppParams(params, new AntiAddictionCallbackImpl())).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                showLog("init success");
                Log.i(TAG, "huaweiInit success");
                checkUpdate();
                // Must be set before showFloatWindowNewWay runs, because that method does nothing
                // while hasInit is false.
                hasInit = true;
                showFloatWindowNewWay();
                signIn();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    if (rtnCode == 7401) {
                        showLog("has reject the protocol");
                        showExitDialog2("没有同意华为联运协议，请重试", false);
                    } else if (rtnCode == 7002) {
                        showLog("network error");
                    } else if (rtnCode == 907135003) {
                        showLog("init statusCode=" + rtnCode);
                        // Retries immediately with no delay or counter, re-entering the same
                        // success and failure listeners.
                        huaweiInit();
                    } else {
                        Log.i(TAG, "huaweiInit error----" + e);
                        showExitDialog2("未安装HMS Core", true);
                    }
                }

            }
        });
    }

    public static void showLog(String message) {
        Log.i(TAG, message);
    }

    /**
     * 签到流程
     */
    public void signIn() {

        // Tries silent sign-in first. On success it stores the account and queries both the
        // current player and the game player. An ApiException failure falls back to the
        // interactive sign-in intent.
        showLog("begin login and current hasInit=" + hasInit);
        AccountAuthManager.getService(this, getHuaweiIdParams())
                .silentSignIn()
                .addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
                    @Override
                    public void onSuccess(AuthAccount authAccount) {
                        showLog("signIn success");
                        showLog("display:" + authAccount.getDisplayName());
                        AccountHolder.getInstance().setAccount(authAccount);
                        getCurrentPlayer();
                        getGamePlayer();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            showLog("signIn failed:" + ((ApiException) e).getStatusCode());
                            showLog("start getSignInIntent");
                            signInNewWay();
                        }
                    }
                });
    }

    /**
     * Builds the account service with the same params as signIn. The result comes back through
     * onActivityResult under SIGN_IN_INTENT.
     */
    public void signInNewWay() {
        AccountAuthService service = AccountAuthManager.getService(this, getHuaweiIdParams());
        Intent intent = service.getSignInIntent();
        startActivityForResult(intent, SIGN_IN_INTENT);
    }



    /**
     * Every result is forwarded to SdkBridge first. Only the sign-in request code is handled here.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkBridge.getInstance().onActivityResult(requestCode, resultCode, data);
        //login result
        if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(data);
        } else {
            showLog("unknown requestCode in onActivityResult");
        }

    }

    /**
     * A null intent or an empty result extra opens the login dialog. Status 0 stores the account
     * and fetches the current player; unlike silent sign-in, it does not also fetch the game
     * player. A nonzero status opens the dialog again. A JSON parse failure is only logged,
     * without a dialog.
     */
    private void handleSignInResult(Intent data) {
        if (null == data) {
            showLog("signIn inetnt is null");
            showLoginDialog();
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            showLog("SignIn result is empty");
            showLoginDialog();

            return;
        }

        try {
            AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
            if (0 == signInResult.getStatus().getStatusCode()) {
                showLog("Sign in success.");
                showLog("Sign in result: " + signInResult.getStatus().getStatusCode());
                AccountHolder.getInstance().setAccount(signInResult.getAccount());
                getCurrentPlayer();
            } else {
                showLoginDialog();
                showLog("Sign in failed: " + signInResult.getStatus().getStatusCode());
            }
        } catch (JSONException json) {
            showLog("Failed to convert json from signInResult.");
        }
    }


    /**
     * show  login dialog
     */
private  void showLoginDialog() {
    Log.d(TAG, "showLoginDialog");

    // Exit finishes the activity. Login dismisses the dialog and launches the interactive sign-in
    // intent again, so the user can loop here until sign-in succeeds or they leave.
    Dialog dialog = mDialogFactory.create(this, R.layout.dialog_longin, 0.8d);

    Button btn_longin = dialog.findViewById(R.id.btn_longin);
    Button btn_Exit = dialog.findViewById(R.id.btn_Exit);
    btn_Exit.setOnClickListener(view -> {
        dialog.dismiss();
        finish();
    });

    btn_longin.setOnClickListener(view -> {
        dialog.dismiss();
        signInNewWay();
    });
}


    /**
     * Called from onPause with no hasInit check, unlike the show method.
     */
    private void hideFloatWindowNewWay() {
        Games.getBuoyClient(AppActivity.this).hideFloatWindow();
    }

    /**
     * The hasInit guard keeps onResume from showing the floating window before huaweiInit has
     * succeeded.
     */
    private void showFloatWindowNewWay() {
        if (hasInit) {
            Games.getBuoyClient(this).showFloatWindow();
        }
    }

    /**
     * Casts the client to PlayersClientImpl to reach getCurrentPlayer. Success stores playerId for
     * savePlayerInfo. A status of 7400 or 7018 reruns the whole huaweiInit chain, which signs in
     * and reaches this method again.
     */
    public void getCurrentPlayer() {
        PlayersClient client = Games.getPlayersClient(AppActivity.this);
        ((PlayersClientImpl) client).getCurrentPlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                showLog("display:" + player.getDisplayName());
                playerId = player.getPlayerId();

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();
                    showLog("rtnCode:" + statusCode);
                    if (7400 == statusCode || 7018 == statusCode) {
                        huaweiInit();
                    }
                }

            }
        });


    }

    /**
     * Runs after silent sign-in and on every onResume. Success is ignored and failures are only
     * logged, so nothing depends on its result.
     */
    public void getGamePlayer() {
        PlayersClient client = Games.getPlayersClient(AppActivity.this);
        client.getGamePlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();
                    showLog("rtnCode:" + statusCode);

                }
            }
        });

    }

    /**
     * Produces the colon-separated uppercase hex SHA-256 digest of the first signing certificate,
     * or null when the lookup or algorithm fails.
     */
    public static String getSHA256(Context context) {
        return getSign(context, "SHA256");
    }

    private static String getSign(Context context, String algorithm) {
        try {
            // 获取应用的签名信息
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first certificate in the array is digested.
            byte[] cert = signatures[0].toByteArray();

            // 使用指定的算法生成摘要
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] digest = md.digest(cert);

            // 将摘要转换成字符串形式（16进制）
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // The 0xFF mask turns the signed byte into 0 to 255. Without it, byte -1 would
                // print as ffffffff instead of FF.
                String hex = Integer.toHexString(0xFF & digest[i]).toUpperCase(Locale.US);
                // A one-digit value gets a leading zero: byte 0x0A gives a, then A, then 0A. Bytes
                // 0x0A and 0xFF together build 0A:FF: before the last colon is removed.
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
                sb.append(":");
            }

            // 去掉末尾的冒号
            // Drops the trailing colon. An empty digest would make this substring fail, but a
            // standard algorithm never yields an empty digest.
            return sb.substring(0, sb.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A remote value is parsed as an int, so a non-numeric value throws NumberFormatException.
     * When the value is null, defaults apply: suc 20, sucMul 3, fai 5, faiMul 5, and 10 for any
     * other key.
     */
    public static int getSucNum(String key) {
        String value = UMRemoteConfig.getInstance().getConfigValue(key);
        Log.d(TAG, String.valueOf(value));
        if (value != null) {
            return Integer.parseInt(value);
        }
        if (key.equals("suc")) {
            return 20;
        }
        if (key.equals("sucMul")) {
            return 3;
        }
        if (key.equals("fai")) {
            return 5;
        }
        if (key.equals("faiMul")) {
            return 5;
        }
        return 10;
    }

    /**
     * save player info
     */
    public void savePlayerInfo() {
        if (TextUtils.isEmpty(playerId)) {
            showLog("GetCurrentPlayer first.");
            return;
        }
        PlayersClient client = Games.getPlayersClient(AppActivity.this);
        AppPlayerInfo appPlayerInfo = new AppPlayerInfo();
        appPlayerInfo.area = "20";
        appPlayerInfo.rank = "level 56";
        appPlayerInfo.role = "hunter";
        appPlayerInfo.sociaty = "Red Cliff II";
        appPlayerInfo.playerId = playerId;
        client.savePlayerInfo(appPlayerInfo).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                showLog("save player info successfully ");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();
                    showLog("rtnCode:" + statusCode);

                }
            }
        });
    }


    public void initOnLine() {
        isNetworkConnected(this);
    }

    /**
     * Returns false for a null context or when no active network exists. Otherwise it reports
     * whether the active network is available.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
    /**
     * Exit tells the analytics agent the process is ending before finishing the activity. Cancel
     * only dismisses the dialog. onBackPressed opens this dialog.
     */
    public void showExitDialog() {

        Dialog dialog = mDialogFactory.create(this, R.layout.dialog_exit, 0.8d);

        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_Exit = dialog.findViewById(R.id.btn_Exit);

        btn_Exit.setOnClickListener(view -> {
            dialog.dismiss();
            MobclickAgent.onKillProcess(this);
            finish();
        });

        btn_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

    }

    /**
     * exit set to true makes the button exit the activity. false makes it a retry that calls
     * huaweiInit again.
     */
    public void showExitDialog2(String message, boolean exit) {

        // The message view text is replaced by the caller's message. The single button's label and
        // action depend on the exit flag.
        Dialog dialog = mDialogFactory.create(this, R.layout.dialog_exit2, 0.8d);
        Button btn_Exit = dialog.findViewById(R.id.btn_Exit);
        TextView content = dialog.findViewById(R.id.conten);
        content.setText(message);
        if (exit) {
            btn_Exit.setText("退出");
            btn_Exit.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
            });
        } else {
            btn_Exit.setText("重试");
            btn_Exit.setOnClickListener(view -> {
                dialog.dismiss();
                huaweiInit();
            });
        }

    }

    /**
     * Holds the context weakly, so a pending update check does not keep a destroyed activity
     * alive. Of its callbacks, only onUpdateInfo does any work.
     */
    private static class UpdateCheckCallback implements CheckUpdateCallBack {
        private WeakReference<Context> contextRef;

        public UpdateCheckCallback(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // Missing extras read as -99 or false, so an absent status or failure cause still
                // shows up distinctly in the log.
                int status = intent.getIntExtra("status", -99);
                Log.i(TAG, "check update status is:" + status);
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                Log.i(TAG, "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // The update dialog is shown only when the intent carries ApkUpgradeInfo and the
                // context has not been collected yet.
                if (info instanceof ApkUpgradeInfo) {
                    Context context = contextRef.get();
                    if (null != context) {
                        JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info, false);
                    }
                    Log.i(TAG, "check update success and there is a new update");
                }
                Log.i(TAG, "check update isExit=" + isExit);
            }

        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }
    }

    // 应用升级检测
    public void checkUpdate() {
        // Uses the callback field that onCreate set before huaweiInit, which is what leads here.
        JosApps.getAppUpdateClient(this).checkAppUpdate(this, callback);
    }

    /**
     * Registered with the HMS init params; when the service asks the game to quit, onExit
     * terminates the whole process with System.exit.
     */
    class AntiAddictionCallbackImpl implements AntiAddictionCallback {
        @Override
        public void onExit() {
            System.exit(0);
            Log.i(TAG, "huaweiInit onExit");
        }
    }

    /**
     * Builds fresh params from the game default on each call; signIn and signInNewWay both use
     * them.
     */
    public AccountAuthParams getHuaweiIdParams() {
        return new AccountAuthParamsHelper
                (AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * Skips SdkBridge teardown for instances that are not the task root, matching onCreate, which
     * only sets up SdkBridge for the root.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!this.isTaskRoot()) {
            return;
        }
        SdkBridge.getInstance().onDestroy();

    }

    /**
     * Pauses analytics, hides the floating window and forwards the pause to SdkBridge.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        hideFloatWindowNewWay();
        Log.d(TAG, "onPause: -----------------------");
        SdkBridge.getInstance().onPause();
    }


    /**
     * The tracker calls bracket super.onRestart and the SdkBridge call.
     */
    @Override
    protected void onRestart() {
        LifecycleTracker.trackRestart(getClass().getName());
        super.onRestart();
        SdkBridge.getInstance().onRestart();
        LifecycleTracker.endRestart();
    }


    /**
     * Resumes analytics and SdkBridge, refreshes the game player and shows the floating window
     * again, but only after init has succeeded. It then runs any callback left pending by
     * wuxingGood.
     */
    @Override
    protected void onResume() {
        LifecycleTracker.trackResume(getClass().getName());
        super.onResume();
        MobclickAgent.onResume(this);
        SdkBridge.getInstance().onResume();
        getGamePlayer();
        showFloatWindowNewWay();
        Log.d(TAG, "onResume: ========================");
        // The flag is cleared inside the GL runnable, in the same step that evaluates
        // wuxingCallFunc.
        if (AdConfig.wuxingPending) {
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    AdConfig.wuxingPending = false;
                    Cocos2dxJavascriptJavaBridge.evalString(wuxingCallFunc);
                }
            });
        }
        LifecycleTracker.endResume();
    }


    /**
     * SdkBridge is notified before super.onStart here, while onStop notifies it after
     * super.onStop.
     */
    @Override
    protected void onStart() {
        LifecycleTracker.trackStart(getClass().getName());
        SdkBridge.getInstance().onStart();
        super.onStart();
        LifecycleTracker.endStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
        SdkBridge.getInstance().onStop();
    }

    /**
     * SdkBridge writes into the bundle before the framework saves the activity's own state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SdkBridge.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * SdkBridge reads the saved bundle before the framework restores the activity's views.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SdkBridge.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SdkBridge.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * super.onBackPressed is not called, so Back never finishes the activity directly; it only
     * opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        SdkBridge.getInstance().onBackPressed();
        showExitDialog();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkBridge.getInstance().onNewIntent(intent);
    }

    /**
     * An instance that is not the task root returns right after super.onCreate, skipping all
     * setup, so the static fields keep pointing at the root instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityTracker.track(getClass().getName());
        super.onCreate(savedInstanceState);
        if (!this.isTaskRoot()) {

            LifecycleTracker.recordCreate();
            return;
        }

        SdkBridge.getInstance().onCreate(this);
        app = this;
        sCocos2dxActivity = this;
        showSplash();

        doInit();
        // Must be assigned before huaweiInit, whose success listener calls checkUpdate with this
        // field.
        callback = new UpdateCheckCallback(this);
        huaweiInit();
        showCADPA();

        LifecycleTracker.recordCreate();

    }


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The chooser then asks for RGB565 color with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // SdkBridge receives the GL view before it is returned to Cocos2dxActivity.
        SdkBridge.getInstance().attachView(glSurfaceView, this);
        return glSurfaceView;
    }


    /**
     * Evaluates the back-press JavaScript that setBackPressedOff stored in AdConfig.backPressedJs,
     * on the GL thread.
     */
    public void showPasue() {

        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(AdConfig.backPressedJs);
            }
        });

    }
    /**
     * Enables hardware acceleration for the whole window.
     */
    protected void doInit() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    }


}
