// Stand-in for Umeng's PushAgent (Umeng push; its classes fail the JVM's verifier, and it would talk to
// Umeng's servers): registration gives this install a device token of its own (kept in SharedPreferences
// "umeng_push_standin"), tags and aliases are kept there too, and no push ever arrives. Callbacks run
// at once on the calling thread.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.tag.TagManager;

import java.security.SecureRandom;

public class PushAgent {
    private static PushAgent instance;

    private final SharedPreferences store;
    private final TagManager tagManager;
    private UmengNotificationClickHandler clickHandler;
    private boolean started;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    private PushAgent(Context context) {
        store = context.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
        tagManager = new TagManager(context);
    }

    public synchronized void register(IUmengRegisterCallback callback) {
        String token = store.getString("deviceToken", null);
        if (token == null) {
            StringBuilder hex = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 44; i++) {
                hex.append(Character.forDigit(random.nextInt(16), 16));
            }
            token = hex.toString();
            store.edit().putString("deviceToken", token).apply();
        }
        callback.onSuccess(token);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /** Binds this device to one alias of the type (an earlier alias of that type is replaced). */
    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        store.edit().putString("alias." + type, alias).apply();
        callBack.onMessage(true, "");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean held = alias != null && alias.equals(store.getString("alias." + type, null));
        if (held) {
            store.edit().remove("alias." + type).apply();
        }
        callBack.onMessage(held, held ? "" : "alias not set");
    }

    public void onAppStart() {
        started = true;
    }
}
