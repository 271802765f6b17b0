// Stand-in for the update SDK's push message (not served by Maven Central): only what
// com.huawei.updatesdk.push.PushReceiver calls, keeping what the broadcast carried.
package com.platform.update.service.push.message;

import android.content.Intent;
import android.os.Bundle;

public class ReceivedMessage {

    public final String action;
    public final Bundle data;

    private ReceivedMessage(String action, Bundle data) {
        this.action = action;
        this.data = data;
    }

    public static ReceivedMessage fromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        return new ReceivedMessage(intent.getAction(), extras != null ? extras : new Bundle());
    }
}
