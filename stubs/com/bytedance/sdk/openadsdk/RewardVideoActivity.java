// Part of the ad SDK stand-in (the ad SDK is not served): the screen a rewarded video plays on. It
// shows the placeholder ad, reports the whole video to the ad's listener and finishes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class RewardVideoActivity extends Activity {
    /** The ad that showRewardVideoAd handed over; taken once. */
    static TTRewardVideoAd showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PlaceholderAd.create(this));
        TTRewardVideoAd ad = showing;
        showing = null;
        if (ad != null) {
            ad.played();
        }
        finish();
    }
}
