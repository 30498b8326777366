// Stand-in for PRDownloader's Error (the downloader library): why a download failed, with the HTTP status
// (0 when no answer came) and the server's or the connection's message.
package unnamed;

public class DownloadError {
    private final int responseCode;
    private final String serverErrorMessage;

    public DownloadError(int responseCode, String serverErrorMessage) {
        this.responseCode = responseCode;
        this.serverErrorMessage = serverErrorMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
