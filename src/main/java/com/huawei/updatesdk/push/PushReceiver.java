/*
 * Abstract broadcast receiver that turns each received Intent into a ReceivedMessage via
 * fromIntent and hands it to the subclass's onMessageReceived. onReceive is final, so subclasses
 * cannot skip this conversion.
 */
package com.huawei.updatesdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.platform.update.service.push.message.ReceivedMessage;

public abstract class PushReceiver extends BroadcastReceiver
{
    public abstract void onMessageReceived(final Context context, final ReceivedMessage message);
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        this.onMessageReceived(context, ReceivedMessage.fromIntent(intent));
    }
}
