/*
 * Robolectric tests for the Me tab and the screens reached from it: each test builds a real
 * activity, clicks a view and checks the intent it started, the toast it showed or the state it
 * left. The row test reaches MeFragment through MainActivity, so the main looper must be idled
 * after the tab click before meFragment is read. The other tests build SetActivity,
 * SuggestionActivity, AboutActivity and DemoActivity directly. The last test calls
 * PushReceiver.onReceive directly and captures the message it passes to onMessageReceived.
 */
package com.bramerel.idcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.bramerel.idcard.activity.AboutActivity;
import com.bramerel.idcard.activity.DemoActivity;
import com.bramerel.idcard.activity.MainActivity;
import com.bramerel.idcard.activity.QuestionActivity;
import com.bramerel.idcard.activity.SetActivity;
import com.bramerel.idcard.activity.SuggestionActivity;
import com.bramerel.idcard.activity.WebActivity;
import com.huawei.updatesdk.push.PushReceiver;
import com.platform.update.service.push.message.ReceivedMessage;
import com.telrotec.idphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.ToastUtils;

/** Me tab and the screens the host starts. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next screen in
     * start order. That is why every click below is checked before the next one. If nothing was
     * started it returns null and this line throws.
     */
    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreensOrToast() {
        // ToastUtils.toast is a static field, so it is reset here and this test does not inherit
        // what an earlier test left in it.
        ToastUtils.toast = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.layMe.performClick();
        // Runs the main looper's queued work so the tab switch has settled before meFragment is
        // read; without it the field may not be set yet.
        shadowOf(Looper.getMainLooper()).idle();
        MeFragment me = activity.meFragment;

        me.ivSet.performClick();
        assertEquals(SetActivity.class.getName(), started(activity));
        me.layQuestion.performClick();
        assertEquals(QuestionActivity.class.getName(), started(activity));
        me.laySuggestion.performClick();
        assertEquals(SuggestionActivity.class.getName(), started(activity));
        me.layAbout.performClick();
        assertEquals(AboutActivity.class.getName(), started(activity));
        // The share row starts no screen; only its toast text is checked.
        me.layShare.performClick();
        assertEquals("分享", ShadowToast.getTextOfLatestToast());

        // Built on its own rather than from the intent above, just to check the title the screen
        // sets.
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        assertEquals("常见问题", ((TextView) question.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void clearCacheEmptiesCameraFolder() throws IOException {
        // The cache folder sits under the app's external Pictures directory; creating it and one
        // empty file gives the clean action something to delete.
        File camera = new File(RuntimeEnvironment.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES), "idcard/camera");
        camera.mkdirs();
        File shot = new File(camera, "shot.jpg");
        new FileOutputStream(shot).close();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

        set.layClean.performClick();

        // Only the folder's contents go. The folder itself must survive, so later saves into it
        // still work.
        assertFalse(shot.exists());
        assertTrue(camera.exists());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraSwitchAsksThenFollowsGrantAndOpensSettings() {
        ActivityController<SetActivity> controller = Robolectric.buildActivity(SetActivity.class).setup();
        SetActivity set = controller.get();
        // Robolectric grants no permissions by default, so the switch starts off.
        assertFalse(set.swCamera.isChecked());

        set.swCamera.performClick();
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(set).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is made behind the activity's back, and the test expects the switch to pick it
        // up only after a pause and resume cycle. Without that cycle the switch would still read
        // off.
        controller.pause().resume();
        assertTrue(set.swCamera.isChecked());
        // Only CAMERA was granted, so the photo switch has to stay off.
        assertFalse(set.swPhoto.isChecked());

        // With the permission already held, a second click leads to the system's app-details
        // settings instead of another permission request.
        set.swCamera.performClick();
        Intent settings = shadowOf(set).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void suggestionSubmitClosesWithToast() {
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();

        suggestion.tvSure.performClick();

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // isFinishing is true once finish() has been called, so this checks that submitting closes
        // the screen.
        assertTrue(suggestion.isFinishing());
    }

    @Test
    public void aboutRowsOpenBundledPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(R.id.layAgree).performClick();
        // The two intents are read in the order the rows were clicked, since each
        // getNextStartedActivity call takes the next one.
        Intent agree = shadowOf(about).getNextStartedActivity();
        about.findViewById(R.id.layLook).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();

        assertEquals(WebActivity.class.getName(), agree.getComponent().getClassName());
        assertEquals("file:///android_asset/用户服务协议.html", agree.getStringExtra("url"));
        assertEquals("用户协议", agree.getStringExtra("title"));
        assertEquals("file:///android_asset/隐私政策.html", privacy.getStringExtra("url"));
        assertEquals("隐私政策", privacy.getStringExtra("title"));
    }

    @Test
    public void demoBoxIs25By35Millimetres() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();

        View box = demo.parent.getChildAt(0);
        DisplayMetrics metrics = demo.getResources().getDisplayMetrics();
        // Millimetres become pixels as mm / 25.4 * xdpi, rounded. For example, at an xdpi of 160,
        // 25 mm gives 157.48, so 157 px, and 35 mm gives 220.47, so 220 px.
        assertEquals(Math.round(25 / 25.4f * metrics.xdpi), box.getLayoutParams().width);
        assertEquals(Math.round(35 / 25.4f * metrics.xdpi), box.getLayoutParams().height);
    }

    @Test
    public void pushReceiverHandsMessageBuiltFromIntent() {
        // A one-slot array lets the anonymous receiver store the message while the reference stays
        // final.
        final ReceivedMessage[] got = new ReceivedMessage[1];
        PushReceiver receiver = new PushReceiver() {
            @Override
            public void onMessageReceived(Context context, ReceivedMessage message) {
                got[0] = message;
            }
        };

        // onReceive is called directly, with no broadcast. The test expects the message to carry
        // the intent's action and its extras as data.
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent("update.push").putExtra("version", "2.0"));

        assertEquals("update.push", got[0].action);
        assertEquals("2.0", got[0].data.getString("version"));
    }
}
