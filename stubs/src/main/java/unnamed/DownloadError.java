// Stand-in for PRDownloader's Error (the downloader library): why a download failed, with the HTTP status
// (0 when no answer came) and the server's or the connection's message.
package unnamed;

public class DownloadError {
    private final int responseCode;
    private final String serverErrorMessage;
    private final boolean connectionError;

    public DownloadError(int responseCode, String serverErrorMessage, boolean connectionError) {
        this.responseCode = responseCode;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionError = connectionError;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
