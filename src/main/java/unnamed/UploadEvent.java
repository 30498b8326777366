package unnamed;

/** What the upload client reports; UploadState is the one kind the uploader sends. */
public interface UploadEvent {
}
