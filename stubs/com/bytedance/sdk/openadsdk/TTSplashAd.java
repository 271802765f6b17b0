// Stand-in for the ad SDK's splash ad (the ad SDK is not served): a placeholder view that, once
// its listener is set, reports it is shown and ends after a short countdown on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    /** How long the placeholder stays before onAdTimeOver. */
    public static final long COUNTDOWN_MS = 3000;

    private final View view;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, AdSlot slot) {
        view = PlaceholderAd.create(context);
        if (slot.imageWidth > 0 && slot.imageHeight > 0) {
            view.setLayoutParams(new ViewGroup.LayoutParams(slot.imageWidth, slot.imageHeight));
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, 0);
            }
        });
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, COUNTDOWN_MS);
    }
}
