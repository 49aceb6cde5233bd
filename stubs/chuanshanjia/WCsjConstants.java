package chuanshanjia;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import shouji.gushi.YWHMyInterface;

/**
 * Stand-in for the wrapper of the rewarded-video ad network, which can't be had here. It shows no
 * ad: the video counts as watched at once, and its reward is posted to the main thread, so a
 * listener set after loadJilishipinAd still gets it.
 */
public class WCsjConstants {
    private final Activity activity;
    private YWHMyInterface listener;

    public WCsjConstants(Activity activity, ViewGroup container) {
        this.activity = activity;
    }

    public void initTTSDKConfig() {
    }

    public void loadJilishipinAd(String codeId, int orientation) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && activity != null) {
                listener.sayYourName();
            }
        });
    }

    public void setOnClickListener(YWHMyInterface listener) {
        this.listener = listener;
    }
}
