/*
 * Tests that XCFlowLayout places children left to right with their margins, moves to a new line
 * when the next child would pass the width, and measures its height as the sum of its line
 * heights.
 */
package com.bramerel.idcard.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XCFlowLayoutTest {

    @Test
    public void wrapsChildrenWithMarginsIntoLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XCFlowLayout flow = new XCFlowLayout(activity);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(100, 50);
        lp.leftMargin = lp.rightMargin = lp.topMargin = lp.bottomMargin = 20;
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(activity), lp);
        }
        // 140 px per child: two fit in 300 px, the third starts a second line.
        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 300, flow.getMeasuredHeight());

        // Each line is 50 + 20 + 20 = 90 px tall, so two lines measure 180.
        assertEquals(180, flow.getMeasuredHeight());
        // The second child follows the first on the same line: 20 + 100 + 20 = 140 for the first,
        // plus its own left margin of 20, gives 160.
        assertEquals(160, flow.getChildAt(1).getLeft());
        assertEquals(20, flow.getChildAt(1).getTop());
        assertEquals(20, flow.getChildAt(2).getLeft());
        // The third child opens the second line: the first line's 90 px plus its top margin of 20
        // gives 110, and its left is just its margin of 20.
        assertEquals(110, flow.getChildAt(2).getTop());
    }
}
