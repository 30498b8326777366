package com.eltetix.kjq.push;

import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UmengNotifyClickActivity;

import org.android.agoo.common.AgooConstants;

import unnamed.PushKeys;

/**
 * Target of a tap on a push notification shown through a phone maker's channel: the message body
 * goes to {@link PushImp#jumpApp} (pushType {@link PushKeys#CHANNEL_MSG_KEY}), then this screen
 * closes.
 */
public class PushClickActivity extends UmengNotifyClickActivity {

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent == null ? null : intent.getStringExtra(AgooConstants.MESSAGE_BODY);
        if (!TextUtils.isEmpty(body)) {
            runOnUiThread(() -> PushImp.jumpApp(this, body, PushKeys.CHANNEL_MSG_KEY));
        }
        finish();
    }
}
