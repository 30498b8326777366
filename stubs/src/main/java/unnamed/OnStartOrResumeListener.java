// Stand-in for PRDownloader's OnStartOrResumeListener (the downloader library): told on the main thread when
// a download starts or resumes.
package unnamed;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
