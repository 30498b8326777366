/*
 * onCreate builds and starts the socket thread and gives it one result listener, which forwards
 * connection, message, closing and failure events to each callback in the registry. Clients reach
 * this instance through the binder to add listeners and send text. onDestroy posts message 2 to
 * the thread's handler and then empties the registry.
 */
package com.eltetix.librarycommon.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import okhttp3.Response;

import unnamed.CallbackRegistry;
import unnamed.RegisteredCallback;
import unnamed.WebSocketThread;

/**
 * The logged-in user's long connection: runs one WebSocketThread while bound (LoginServiceBinder,
 * WebSocketServiceManager) and hands its events to every listener added through the binder.
 */
public class MyWebSocketService extends Service {
    /**
     * Read by the forwarding listener on each event and filled by addSocketListener.
     */
    private final CallbackRegistry callbacks = new CallbackRegistry();
    private final WebSocketBinder binder = new WebSocketBinder();
    /**
     * Created once in onCreate, so one service instance has one thread for its whole life.
     */
    private WebSocketThread thread;

    public class WebSocketBinder extends Binder {
        /**
         * Hands back the service object itself, so a bound client in the same process calls its
         * methods directly.
         */
        public MyWebSocketService getWebSocketService() {
            return MyWebSocketService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new WebSocketThread();
        thread.setWebSocketResultListener(new RegisteredCallback() {
            @Override
            public void connection() {
                for (RegisteredCallback cb : callbacks.getCallBacks()) {
                    cb.connection();
                }
            }

            @Override
            public void onMessageReceive(String message) {
                for (RegisteredCallback cb : callbacks.getCallBacks()) {
                    cb.onMessageReceive(message);
                }
            }

            @Override
            public void onClosing(int code, String reason) {
                for (RegisteredCallback cb : callbacks.getCallBacks()) {
                    cb.onClosing(code, reason);
                }
            }

            @Override
            public void onFail(Throwable t, Response response) {
                for (RegisteredCallback cb : callbacks.getCallBacks()) {
                    cb.onFail(t, response);
                }
            }
        });
        thread.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void addSocketListener(RegisteredCallback listener) {
        // Null listeners are dropped, so the forwarding loops never meet a null callback.
        if (listener != null) {
            callbacks.addCallBack(listener);
        }
    }

    /** Queues the text on the socket thread (message 3); false while that thread has no handler yet. */
    public boolean sendText(String text) {
        Handler handler = thread == null ? null : thread.getHandler();
        if (handler == null) {
            return false;
        }
        // The text travels as the message's obj; the socket thread handles the message, not the
        // caller.
        handler.sendMessage(Message.obtain(handler, 3, text));
        return true;
    }

    @Override
    public void onDestroy() {
        // Message 2 is posted only when the handler exists, but the listeners are cleared in
        // either case.
        Handler handler = thread == null ? null : thread.getHandler();
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
        callbacks.clear();
        super.onDestroy();
    }
}
