/*
 * Covers StartScreenActivity's consent gate and splash. The agree flag in PrefsUtils decides the
 * path: without it the agreement panel shows, agreeing stores the flag and moves on to
 * MainActivity, and disagreeing only finishes. With the flag set, a splash ad is added and
 * MainActivity opens once the ad's countdown has passed on the main looper clock. The last test
 * finds the two clickable spans in the agreement text and follows each one to WebActivity loading
 * a bundled asset page.
 */
package com.bramerel.idcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest {

    private static boolean agreed() {
        // Reads the stored consent, treating a missing key as not agreed.
        return PrefsUtils.getPrefBoolean(RuntimeEnvironment.getApplication(), "agree", false);
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndOpensMain() {
        StartScreenActivity activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.layAgree.getVisibility());

        activity.tvAgree.performClick();

        assertTrue(agreed());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeStoresNothingAndCloses() {
        StartScreenActivity activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();

        activity.tvOut.performClick();

        // Disagreeing must store no consent, so the next launch shows the agreement again.
        assertFalse(agreed());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterLaunchShowsSplashAdThenMain() {
        // Consent is stored before the activity is built so it takes the returning-user path.
        PrefsUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "agree", true);
        StartScreenActivity activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The ad must be the only child of the ad container and show the ad label, and nothing may
        // be started while it is up.
        assertEquals(1, activity.parent.getChildCount());
        assertEquals("广告", ((TextView) activity.parent.getChildAt(0)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advances the idle main looper by exactly the ad's countdown, so its timer fires and the
        // screen moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MS));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementSpansOpenTheBundledPages() throws Exception {
        StartScreenActivity activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        Spanned text = (Spanned) activity.tvContent.getText();
        // Each row holds a character offset inside a span, that span's expected text and the asset
        // page it opens; the span is found through a one-character range at that offset.
        String[][] spans = {{"13", "《用户服务协议》", "用户服务协议.html"}, {"22", "《隐私政策》", "隐私政策.html"}};
        for (String[] s : spans) {
            int start = Integer.parseInt(s[0]);
            ClickableSpan[] found = text.getSpans(start, start + 1, ClickableSpan.class);
            // The span must cover exactly the bracketed title, brackets included.
            assertEquals(s[1], text.subSequence(text.getSpanStart(found[0]), text.getSpanEnd(found[0])).toString());

            // Calls the span's click handler directly, as the text view's link handling would.
            found[0].onClick(activity.tvContent);

            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            // WebActivity must load the page from android_asset, and the asset must exist with a
            // positive first byte, so it is present and not empty.
            assertEquals("file:///android_asset/" + s[2], shadowOf(web.web).getLastLoadedUrl());
            assertTrue(activity.getAssets().open(s[2]).read() > 0);
        }
    }
}
