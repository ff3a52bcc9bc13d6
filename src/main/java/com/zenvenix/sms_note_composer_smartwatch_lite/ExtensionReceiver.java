package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This receiver receives the {@code host} application's events and forwards
 * them to {@link MyExtensionService}.
 */
public class ExtensionReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Hand the received intent over to the extension service.
        intent.setClass(context, MyExtensionService.class);
        // Only the target component changes; the action and extras reach MyExtensionService
        // unchanged.
        context.startService(intent);
    }
}
