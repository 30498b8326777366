package unnamed;

import okhttp3.Response;

/**
 * Lets subclasses override only the RegisteredCallback callbacks they need: connection, onClosing
 * and onFail do nothing, while sendText stays abstract.
 */
public abstract class WebSocketListenerAdapter implements RegisteredCallback {

    @Override
    public void connection() {
    }

    @Override
    public void onClosing(int code, String reason) {
    }

    @Override
    public void onFail(Throwable t, Response response) {
    }

    public abstract boolean sendText(String text);


}
