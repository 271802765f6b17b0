/*
 * Launches the launcher screen under Robolectric and prints every visible text on it. Texts are
 * tagged as plain text, button or link. The walk goes through the decor view tree depth-first.
 */
package com.bramerel.idcard;

import static org.junit.Assert.assertFalse;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bramerel.idcard.activity.StartScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host (Robolectric plays Android): launches StartScreenActivity, the
 * launcher, with the application class of the manifest, and prints what the screen shows.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // setup() runs the create, start, resume and visible steps, so the decor view holds the
        // inflated content before it is walked.
        StartScreenActivity activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println("== App started: " + RuntimeEnvironment.getApplication().getClass().getName()
                + " / " + activity.getClass().getSimpleName());
        for (String line : shown) {
            System.out.println(line);
        }
        System.out.println("== end of screen");
        // The run fails if the screen shows no visible non-empty text at all.
        assertFalse(shown.isEmpty());
    }

    /**
     * Depth-first walk. An invisible or gone view returns before recursion, so its whole subtree
     * is skipped even when children are marked visible.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A TextView is reported as a button if it is a Button or has any click listener
            // attached.
            boolean button = view instanceof Button || view.hasOnClickListeners();
            CharSequence text = ((TextView) view).getText();
            out.add((button ? "[button] " : "[text] ") + text);
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                // Each ClickableSpan inside spanned text is listed on its own, with the slice of
                // text it covers.
                for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                    out.add("[link] " + spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)));
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
