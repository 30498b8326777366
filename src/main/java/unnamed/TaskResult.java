/*
 * Mutable outcome of a download task: an error plus flags for success, pause and cancellation. The
 * flags are set independently and default to false.
 */
package unnamed;

public class TaskResult {
    private DownloadError error;
    private boolean successful;
    private boolean paused;
    private boolean cancelled;

    public DownloadError getError() {
        return error;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setError(DownloadError error) {
        this.error = error;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
