package main.org.cocos2dx.javascript;

/**
 * Ad slot ids and the JavaScript callbacks that the bridge keeps between calls. The slot ids are
 * Huawei's published test slots.
 */
public class AdConfig {
    /**
     * Tests build the ad texts they look for from these ids, so changing an id changes what the
     * tests search for.
     */
    public static String bannerAdId = "testw6vs28auh3";
    public static String interstitialAdId = "teste9ih9j0rc3";
    public static String nativeAdId = "testu7m3hc4gvm";
    /**
     * This is the same slot as nativeAdId, so the bottom ad and the native banner show the same
     * label text.
     */
    public static String bottomNativeAdId = "testu7m3hc4gvm";
    public static String rewardAdId = "testx9dtjwj8hp";

    // Set by setBackPressedOff, evaluated by showPasue.
    public static String backPressedJs = "";
    // Evaluated by closeFuhuo when the revive window is closed.
    public static final String fuhuoJs = "cc.director.emit('closeFuhuo')";
    // Set by wuxingGood, cleared by onResume once the callback has run.
    public static boolean wuxingPending = false;
}
