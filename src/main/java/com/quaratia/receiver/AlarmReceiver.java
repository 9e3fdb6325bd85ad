/*
 * Starts the weather refresh service each time the alarm broadcast arrives, so each alarm triggers
 * one more fetch-and-reschedule cycle.
 */
package com.quaratia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaratia.service.LongService;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
       Intent i = new Intent(context, LongService.class);
       context.startService(i);
    }

}
