// Stand-in for the downloader library's task queue (the vendored PRDownloader core, not served by Maven
// Central), written from AppExecutors: a first-in first-out queue of tasks holding at most the given
// number.
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public class BoundedTaskQueue extends LinkedBlockingQueue<Runnable> {

    public BoundedTaskQueue(int capacity) {
        super(capacity);
    }
}
