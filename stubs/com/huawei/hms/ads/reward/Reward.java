// Stand-in for the Huawei Ads kit's reward.
package com.huawei.hms.ads.reward;

public class Reward {
}
