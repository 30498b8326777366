/*
 * Batches tracking events on a worker HandlerThread and stores each batch in MMKV as a JSON string
 * list under a key taken from KeyPool. Every batch key is also recorded in an index list stored
 * under ALL_TRACK_KEY. Batch keys go into a bounded queue that a single consumer thread drains: it
 * loads the batch, waits, then deletes the batch and its index entry and returns the key to the
 * pool. On construction the index is replayed into the queue so that batches left over from an
 * earlier run are consumed again, and a 30-second timer flushes partial batches.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.pool.KeyPool;
import com.eltetix.basiclib.utils.pool.ListPool;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TrackQueueManager {
    //所有key的key
    public final static String ALL_TRACK_KEY = "PrivateTrackManager_" + "ALL_TRACK_KEY";

    //暂存事件
    private final List<String> pendingEvents = new ArrayList<>();
    private final JsonParser jsonParser = new JsonParser();
    private final Gson gson = new Gson();
    //ALL_TRACK_KEY读写锁
    private final Object indexLock = new Object();

    //缓存对象池
    public final ListPool<String> listPool = new ListPool<>();
    //KEY对象池
    public final KeyPool keyPool = new KeyPool();

    //单例
    private static volatile TrackQueueManager instance = null;

    //测试数据
    private volatile int counter = 0;
    private final Handler mainHandler;
    //操作事件handler
    private final Handler workerHandler;
    //消费者队列
    public final BlockingQueue<String> queue;

    //双重检查锁定单例
    public static TrackQueueManager getInstance() {
        if (instance == null) {
            synchronized (TrackQueueManager.class) {
                if (instance == null) {
                    instance = new TrackQueueManager();
                }
            }
        }
        return instance;
    }

    private TrackQueueManager() {
        HandlerThread thread = new HandlerThread(TrackQueueManager.class.getSimpleName());
        thread.start();
        workerHandler = new Handler(thread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        // With a capacity of 20, put blocks the worker HandlerThread while 20 keys are waiting,
        // which stalls the sendToNet, timePut and history tasks until the consumer takes one.
        queue = new LinkedBlockingQueue<>(20);
        //设置1个消费者消费
        new Thread(new UploadWorker()).start();
        //定时上传
        timePut();
        //先把没有上传的历史事件传到消费者队列中
        history();
    }

    private void history() {
        // Runs on the worker thread. Keys are queued in index order and stay in the index until
        // the consumer deletes them, so batches not yet consumed are replayed again on the next
        // start.
        workerHandler.post(() -> {
            ArrayList<String> ary = loadList(ALL_TRACK_KEY, listPool.obtainList());
            if (!NullChecker.isEmpty(ary)) {
                ArrayList<String> tempQueue = listPool.obtainList();
                tempQueue.addAll(ary);
                Iterator<String> iterator = tempQueue.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    try {
                        // put can block when the queue is full. If it throws, the error is logged
                        // and the key is skipped for this run, but it remains in the index.
                        queue.put(key);
                    } catch (Throwable throwable) {
                        CrashUtil.logError(throwable);
                    }
                    iterator.remove();
                }
                listPool.releaseList(tempQueue);
            }
            listPool.releaseList(ary);
        });
    }

    //缓存队列操作
    private String beforePut() {
        //缓存队列
        ArrayList<String> events = listPool.obtainList();
        //把事件缓存到一个list中
        while (!pendingEvents.isEmpty()) {
            // Removing from index 0 drains the oldest event first, so the batch keeps arrival
            // order. pendingEvents is only touched by tasks on workerHandler, which run one at a
            // time.
            events.add(pendingEvents.remove(0));
        }
        String key = keyPool.obtainKey();
        // saveList writes nothing for an empty list, so a timer flush with no pending events
        // stores no batch, yet its key is still added to the index and queued.
        saveList(key, events);
        listPool.releaseList(events);
        // The index read-modify-write holds indexLock because the consumer thread rewrites the
        // same index on its own thread.
        synchronized (indexLock) {
            events = loadList(ALL_TRACK_KEY, listPool.obtainList());
            if (NullChecker.isEmpty(events)) {
                events = listPool.obtainList();
            }
            events.add(key);
            saveList(ALL_TRACK_KEY, events);
        }
        listPool.releaseList(events);

        return key;
    }

    //业务测试代码
    private void test() {
        mainHandler.postDelayed(() -> {
            mainHandler.removeCallbacksAndMessages(null);
            sendToNet("SS:" + (counter++));
            test();
        }, 100);
    }

    //把接受的事件保存到缓存队列
    private void sendToNet(String event) {
        workerHandler.post(() -> {
            try {
                pendingEvents.add(event);
                // A batch is flushed once 10 events have gathered; for example, the tenth event
                // triggers beforePut and queues the new key.
                if (pendingEvents.size() >= 10) {
                    KLog.e("lsyy", "beforePut ");
                    queue.put(beforePut());
                }
            } catch (Throwable throwable) {
                CrashUtil.logError(throwable);
            }
        });
    }

    private void timePut() {
        workerHandler.postDelayed(() -> {
            // This flushes what is pending. It reschedules itself every 30 s.
            try {
                queue.put(beforePut());
            } catch (Throwable throwable) {
                CrashUtil.logError(throwable);
            }
            // Rescheduling happens only after put returns, so a blocked put also delays the next
            // flush.
            timePut();
        }, 30 * 1000);
    }

    //消费者
    public class UploadWorker implements Runnable {
        public UploadWorker() {
        }

        @Override
        public void run() {
            // Any Throwable, including an interrupt during take or sleep, returns from run and
            // ends the consumer thread.
            while (true) {
                try {
                    //消费一个数据
                    String key = queue.take();

                    // If the batch was never stored or was already deleted, loadList returns the
                    // empty pooled list and nothing is logged.
                    ArrayList<String> events = loadList(key, listPool.obtainList());
                    if (!NullChecker.isEmpty(events)) {
                        KLog.e("lsy", queue.size() + "  get11 "
                                + GsonUtils.toJson(events));
                    }
                    listPool.releaseList(events);
                    //模拟耗时1秒
                    Thread.sleep(1000);
                    //删除缓存队列
                    removeFromStore(key);
                    // The batch data is deleted before its index entry, so an index key can
                    // briefly name a batch that no longer exists.
                    ArrayList<String> allEvents;
                    synchronized (indexLock) {
                        allEvents = loadList(ALL_TRACK_KEY, listPool.obtainList());
                        // The contains check skips keys already removed from the index, leaving
                        // the index unchanged.
                        if (!NullChecker.isEmpty(allEvents) && allEvents.contains(key)) {
                            allEvents.remove(key);
                            // When the last key goes, the index entry is deleted outright, because
                            // saveList would skip an empty list and leave the old index in place.
                            if (allEvents.isEmpty()) {
                                removeFromStore(ALL_TRACK_KEY);
                            } else {
                                saveList(ALL_TRACK_KEY, allEvents);
                            }
                            KLog.e("lsy", keyPool.size() + "  clear11 " + allEvents.size());
                        }
                    }
                    listPool.releaseList(allEvents);
                    //释放KEY对象到对象池
                    keyPool.releaseKey(key);
                } catch (Throwable e) {
                    return;
                }
            }
        }
    }

    /**
     * Appends the parsed strings to the list passed in and returns that same list, so callers get
     * their pooled list back. A null list is returned as is, and a missing key leaves the list
     * untouched.
     */
    public ArrayList<String> loadList(String key, ArrayList<String> ary) {
        if (ary == null) {
            return ary;
        }
        MMKV mmkv = MMKV.mmkvWithID("SP_NAME");
        String jsonAry = mmkv.getString(key, null);
        if (jsonAry == null) {
            return ary;
        }
        // Throws if the stored value is not a JSON array.
        JsonArray jsonArray = jsonParser.parse(jsonAry).getAsJsonArray();

        for (JsonElement jsonElement : jsonArray) {
            ary.add(gson.fromJson(jsonElement, String.class));
        }
        return ary;
    }

    public void removeFromStore(String key) {
        MMKV mmkv = MMKV.mmkvWithID("SP_NAME");
        mmkv.remove(key);
    }

    public void saveList(String key, List<String> ary) {
        // A null or empty list is not written, so any value already stored under the key stays as
        // it was.
        if (NullChecker.isEmpty(ary)) {
            return;
        }
        MMKV mmkv = MMKV.mmkvWithID("SP_NAME");
        mmkv.encode(key, gson.toJson(ary));
    }
}
