/*
 * Keeps a local copy of today's booking orders so they can be verified offline, and uploads the
 * resulting verification records later. requestPreVerify downloads orders page by page into
 * bookOrderDao. offlineOrderCode and offlineAccept look orders up there, and offlineAccept writes
 * a record into verifyRecordDao. uploadRecord sends those records to the server in batches and
 * deletes each batch once the server accepts it. Shared progress lives in SPUtils preferences
 * (last sync time, page cursor, authorised city ids, verifier flag), and the UI hears about
 * changes through Rx subjects that are exposed only as hidden observables. A login or logout
 * message wipes the cached orders and those preferences.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.librarycommon.database.AppDatabase;
import com.eltetix.librarycommon.database.entity.BookOrderEntity;
import com.eltetix.librarycommon.database.entity.VerifyRecordEntity;
import com.eltetix.librarycommon.entity.BookOrderDetail;
import com.eltetix.librarycommon.entity.BookOrderUploadBody;
import com.eltetix.librarycommon.entity.PreVerifyBean;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.qr.VerifyException;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

import retrofit2.Response;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Process-wide singleton reached through getInstance. Its subjects are pushed from background
 * threads as well as the main thread.
 */
public class QrBookVerifyManager {
    /**
     * Download type codes passed to WidgetTracker.bookingOrderDownload: INCREMENTAL tags the
     * continue-from-cursor path and INITIAL tags the full download.
     */
    public static final int DOWNLOAD_TYPE_INCREMENTAL = 2;
    public static final int DOWNLOAD_TYPE_INITIAL = 1;
    /**
     * Upload batch size. For example, 250 pending records are sent as slices [0,100), [100,200)
     * and [200,250).
     */
    private static final int BATCH_SIZE = 100;
    /**
     * Single daemon thread, so the download, order-status updates and batch deletes run one at a
     * time in submission order; being a daemon thread, it does not keep the JVM alive.
     */
    private static final Scheduler PRE_VERIFY_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "qr-preVerify");
        t.setDaemon(true);
        return t;
    }));
    /**
     * Second single daemon thread, for offlineAccept and uploadRecord. A record insert therefore
     * never runs at the same moment as an upload's read-send-delete cycle.
     */
    private static final Scheduler RECORD_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "qr-record");
        t.setDaemon(true);
        return t;
    }));
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile QrBookVerifyManager instance;
    /**
     * Preference key for the maxId of the last page stored, sent as the start of the next page. It
     * reads as "0" when absent.
     */
    private final String lastUpdateCursorKey = "LAST_UPDATE_CURSOR_ID";
    /**
     * Preference key for the wall-clock millis of the last download that stored orders. A value of
     * 0 (absent) means no download today.
     */
    private final String lastUpdateTimeKey = "LAST_UPDATE_TIME_KEY";
    /**
     * Preference key for the city ids the account may verify. offlineAccept and offlineOrderCode
     * accept only orders whose activity city is in this list.
     */
    private final String ownCityIdsKey = "OWN_CITY_IDS";
    /**
     * Set while requestPreVerify is in flight. Any call that arrives meanwhile is dropped, not
     * queued.
     */
    private final AtomicBoolean preVerifyRunning = new AtomicBoolean(false);
    /**
     * Used only for the midnight task, so removeCallbacksAndMessages(null) on it cancels nothing
     * else.
     */
    private final Handler clearHandler;
    /**
     * BehaviorSubject, so a new subscriber at once gets the latest (uploading, pending count)
     * pair. The first element is true only while uploadRecord is sending.
     */
    private final BehaviorSubject<Pair<Boolean, Integer>> recordCountSubject;
    private final PublishSubject<Boolean> resetScanSubject;
    private final PublishSubject<Boolean> acceptSuccessSubject;
    private final PublishSubject<OfflineConfirmEvent> confirmSubject;
    private final PublishSubject<Long> syncTimeSubject;
    private final PublishSubject<Boolean> verifierSubject;
    /**
     * Guards uploadRecord so that only one upload runs at a time.
     */
    private final AtomicBoolean uploading = new AtomicBoolean(false);
    private final Handler uiHandler;
    private final BookOrderDao bookOrderDao;
    private final VerifyRecordDao verifyRecordDao;
    private final String verifyFlagKey = "QR_BOOK_IS_VERIFY";
    /**
     * Used as the attempt limit for the first page and as the limit of consecutive failed pages
     * during the initial download.
     */
    private final int maxRetryCount = 3;

    /**
     * Creates the main-looper handlers and subjects, grabs both DAOs once, and registers for the
     * "isLogout" and "isLogin" messages. Either one, when true, runs clearLogin, so any account
     * change drops the previous account's data.
     */
    private QrBookVerifyManager() {
        clearHandler = new Handler(Looper.getMainLooper());
        uiHandler = new Handler(Looper.getMainLooper());
        recordCountSubject = BehaviorSubject.create();
        resetScanSubject = PublishSubject.create();
        acceptSuccessSubject = PublishSubject.create();
        confirmSubject = PublishSubject.create();
        syncTimeSubject = PublishSubject.create();
        verifierSubject = PublishSubject.create();
        bookOrderDao = AppDatabase.getInstance().bookOrderDao();
        verifyRecordDao = AppDatabase.getInstance().verifyRecordDao();
        Messenger.getDefault().register(this, "isLogout", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isLogout) {
                if (isLogout) clearLogin();
            }
        });
        Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isLogin) {
                if (isLogin) clearLogin();
            }
        });
    }

    /**
     * 登出/切换账号时调用：清理所有已下载的预核销订单数据。
     */
    private void clearLogin() {
        // Starts the asynchronous row deletion. The preference removals below run at once on the
        // caller's thread, so they may finish before the rows are gone.
        loginDeleteAll();
        SPUtils.getInstance().remove(lastUpdateTimeKey);
        SPUtils.getInstance().remove(lastUpdateCursorKey);
        SPUtils.getInstance().remove(ownCityIdsKey);
        // With this flag removed, notifyLocalVerifierState reports false until a later download
        // confirms verifier rights.
        SPUtils.getInstance().remove(verifyFlagKey);
    }

    /**
     * Returns the next midnight in the default time zone; for example, any moment on a given day
     * yields 00:00:00.000 of the following day. It serves as the expiry timestamp and as the input
     * for the batch key, so every order stored on one calendar day shares the same batch key.
     */
    private long endOfTodayMillis() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);  // 增加 1 天
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Returns 0 when nothing has been stored yet or after clearLogin or a city change removed the
     * key.
     */
    private long getLocalLastUpdateTime() {
        return SPUtils.getInstance().getLong(lastUpdateTimeKey, 0L);
    }

    /**
     * Order-insensitive comparison. Two empty or null lists count as equal, exactly one empty list
     * counts as different, and [a,b] against [b,a] is equal.
     */
    private boolean isSameCityIds(List<String> localCityIds, List<String> remoteCityIds) {
        boolean localEmpty = NullChecker.isEmpty(localCityIds);
        boolean remoteEmpty = NullChecker.isEmpty(remoteCityIds);
        if (localEmpty && remoteEmpty) return true;
        if (localEmpty || remoteEmpty) return false;

        if (localCityIds.size() != remoteCityIds.size()) return false;
        return localCityIds.containsAll(remoteCityIds) && remoteCityIds.containsAll(localCityIds);
    }

    /**
     * Same-day test using year and day-of-year in the default time zone, so the last millisecond
     * of yesterday is not today.
     */
    private boolean isToday(long timeMillis) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timeMillis);
        Calendar today = Calendar.getInstance();
        return target.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && target.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Lazy double-checked creation: the lock is taken only while the instance is still null.
     */
    public static QrBookVerifyManager getInstance() {
        if (instance == null) {
            synchronized (QrBookVerifyManager.class) {
                if (instance == null) {
                    instance = new QrBookVerifyManager();
                }
            }
        }
        return instance;
    }

    /**
     * hide() returns a view without the Subject API, so callers can subscribe but cannot emit.
     */
    public Observable<Boolean> getIsVerifierLiveData() {
        return verifierSubject.hide();
    }

    public Observable<Pair<Boolean, Integer>> getRecordCount() {
        return recordCountSubject.hide();
    }

    public Observable<Boolean> getResetScan() {
        return resetScanSubject.hide();
    }

    public Observable<Boolean> getShowAcceptSuccess() {
        return acceptSuccessSubject.hide();
    }

    public Observable<OfflineConfirmEvent> getShowConfirmLiveData() {
        return confirmSubject.hide();
    }

    public Observable<Long> getSyncTimeLiveData() {
        return syncTimeSubject.hide();
    }

    public boolean isUploadingRecord() {
        return uploading.get();
    }

    /**
     * Runs on the pre-verify thread. It reads every cached order before deleting so the tracker
     * can report what was removed (delete type 1). An empty table reports nothing, and an error
     * reports failure with the exception message or a fallback text.
     */
    public void loginDeleteAll() {
        Observable.fromCallable(() -> {
            List<BookOrderEntity> localAll = bookOrderDao.getAll();
            List<BookOrderDetail> details = new ArrayList<>();
            if (!NullChecker.isEmpty(localAll)) {
                for (BookOrderEntity entity : localAll) {
                    if (entity == null) continue;
                    details.add(entity.toBookOrderDetail());
                }
            }
            bookOrderDao.deleteAll();
            return details;
        }).subscribeOn(PRE_VERIFY_SCHEDULER)
                .subscribe(details -> {
                    if (!NullChecker.isEmpty(details)) {
                        WidgetTracker.bookingOrderDelete(1, details, details.size(), true, null, null);
                    }
                }, throwable -> {
                    WidgetTracker.bookingOrderDelete(1, null, null, false, "", throwable.getMessage() != null ? throwable.getMessage() : "清除离线数据异常");
                });
    }

    /**
     * 通知接受预核销成功，用于页面刷新或提示。
     */
    public void notifyAcceptSuccess() {
        acceptSuccessSubject.onNext(Boolean.TRUE);
    }

    /**
     * Emits the persisted verifier flag, which is false when it was never stored or was cleared.
     */
    public void notifyLocalVerifierState() {
        boolean verifier = SPUtils.getInstance().getBoolean(verifyFlagKey, false);
        verifierSubject.onNext(verifier);
    }

    /**
     * For example, a stored time from yesterday emits 0, while one from an hour ago emits that
     * timestamp.
     */
    public void notifyPreLoading() {
        long timeStamp = getLocalLastUpdateTime();
        // 有本地数据且是今天下载的才返回真正时间戳，否则返回 0 表示从未下载
        if (timeStamp > 0 && isToday(timeStamp)) {
            syncTimeSubject.onNext(timeStamp);
        } else {
            syncTimeSubject.onNext(0L);
        }
    }

    public void notifyShowConfirm(OfflineConfirmEvent data) {
        confirmSubject.onNext(data);
    }

    /**
     * 离线核销：校验本地订单并写入待上传的核销记录。
     */
    public void offlineAccept(String orderCode, int way) {
        // Runs on the record thread. It first purges orders from other days so a stale cached
        // order cannot be accepted. It then resolves the order, requires its city to be among the
        // saved city ids, and marks it status 3 if a record for it already exists.
        Observable.fromCallable(() -> {
                    String batchKey = BookOrderEntity.buildBatchKey(endOfTodayMillis());
                    bookOrderDao.deleteOtherBatch(batchKey);
                    BookOrderDetail detail = null;
                    BookOrderEntity entity = bookOrderDao.findByOrderId(orderCode);
                    if (entity != null) {
                        // An empty or missing city list rejects every order, even one present in
                        // the cache.
                        List<String> cityIds = SPUtils.getDataList(ownCityIdsKey, String.class);
                        if (!NullChecker.isEmpty(cityIds) && cityIds.contains(entity.getActivityCityId())) {
                            detail = entity.toBookOrderDetail();
                            VerifyRecordEntity record = verifyRecordDao.findByOrderId(orderCode);
                            if (record != null) {
                                detail.setStatus(3);
                            }
                        }
                    }
                    // Unknown order or unauthorised city: the scan is reset and the message is
                    // chosen by way, where 1 yields the QR-code text and any other value yields
                    // the order-number text.
                    if (detail == null) {
                        resetScanSubject.onNext(Boolean.TRUE);
                        WidgetTracker.bookingOrderVerify(null, "离线核销", way, false, "", way == 1 ? "无效二维码" : "无效订单号");
                        // Toasts are posted to the main looper because this lambda runs on the
                        // record thread.
                        uiHandler.post(() -> ToastUtils.showText(way == 1 ? "无效二维码" : "无效订单号"));
                    } else if (detail.getStatus() == 3) {
                        resetScanSubject.onNext(Boolean.TRUE);
                        WidgetTracker.bookingOrderVerify(detail, "离线核销", way, false, "", "该订单已被核销");
                        uiHandler.post(() -> ToastUtils.showText("该订单已被核销"));
                    } else {
                        // The new record copies the display fields from the order, so the upload
                        // step and its tracking can work from records alone after the order batch
                        // is purged.
                        VerifyRecordEntity entity2 = new VerifyRecordEntity();
                        entity2.setOrderId(orderCode);
                        entity2.setVerifyChannel(way);
                        entity2.setVerifyTime(System.currentTimeMillis());
                        entity2.setVerifyUserId(UserCenter.getInstance().getUserId());
                        entity2.setVerifyDeviceId(DeviceIdentifier.getIdentify());
                        entity2.setActivityName(detail.getActivityName());
                        entity2.setCityName(detail.getCityName());
                        entity2.setActivityCityId(detail.getActivityCityId());
                        entity2.setSlotDate(detail.getSlotDate());
                        verifyRecordDao.insert(entity2);
                        // Count is re-read after the insert, so the UI gets the real pending total
                        // with the uploading flag false.
                        recordCountSubject.onNext(new Pair<>(false, verifyRecordDao.getCount()));
                        SyncScheduler.getInstance().start();
                        // Also marks the cached order as status 3 (queued on the pre-verify
                        // thread), so a lookup shows it as done even after its record has been
                        // uploaded and deleted.
                        updateLocalOrderState(detail, 3);
                        WidgetTracker.bookingOrderVerify(detail, "离线核销", way, true, null, null);
                        acceptSuccessSubject.onNext(Boolean.TRUE);
                    }
                    // fromCallable needs a non-null value, so an empty string is returned; the
                    // result is ignored.
                    return "";
                }).subscribeOn(RECORD_SCHEDULER)
                .subscribe(o -> {
                }, throwable -> {
                    // Any database error yields a generic toast only; no resetScan is emitted on
                    // this path.
                    uiHandler.post(() -> ToastUtils.showText("服务异常，请稍后重试"));
                });
    }

    public void offlineOrderCode(String orderCode, String inputOrderCode, String qrCode) {
        // Read-only pre-check run before the user confirms: same day purge and city filter as
        // offlineAccept, but nothing is written. On the main thread the found detail is sent as a
        // confirm event together with the raw input and QR code.
        Observable.fromCallable(() -> {
                    String batchKey = BookOrderEntity.buildBatchKey(endOfTodayMillis());
                    bookOrderDao.deleteOtherBatch(batchKey);
                    BookOrderEntity entity = bookOrderDao.findByOrderId(orderCode);
                    if (entity != null) {
                        List<String> cityIds = SPUtils.getDataList(ownCityIdsKey, String.class);
                        if (!NullChecker.isEmpty(cityIds) && cityIds.contains(entity.getActivityCityId())) {
                            VerifyRecordEntity record = verifyRecordDao.findByOrderId(orderCode);
                            if (record != null) {
                                // Sets the status only on this in-memory entity so the subscriber
                                // sees status 3; the stored row is left unchanged.
                                entity.setStatus(3);
                            }
                            return new Pair<>(Boolean.TRUE, entity.toBookOrderDetail());
                        }
                        return new Pair<>(Boolean.FALSE, null);
                    }
                    return new Pair<>(Boolean.FALSE, null);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // Only the second element is used; a null detail covers both a missing order
                    // and an unauthorised city.
                    BookOrderDetail detail = (BookOrderDetail) pair.getSecond();
                    if (detail == null) {
                        resetScanSubject.onNext(Boolean.TRUE);
                        // Unlike offlineAccept, the message is chosen by whether qrCode is empty,
                        // not by a way value.
                        ToastUtils.showText(TextUtils.isEmpty(qrCode) ? "无效订单号" : "无效二维码");
                    } else if (detail.getStatus() == 3) {
                        resetScanSubject.onNext(Boolean.TRUE);
                        ToastUtils.showText("该订单已被核销");
                    } else {
                        confirmSubject.onNext(new OfflineConfirmEvent(detail, inputOrderCode, qrCode));
                    }
                }, throwable -> {
                    // Any failure is logged, the scan is reset and the invalid-input toast is
                    // shown, the same as an unknown order.
                    CrashUtil.logError(throwable);
                    resetScanSubject.onNext(Boolean.TRUE);
                    ToastUtils.showText(TextUtils.isEmpty(qrCode) ? "无效订单号" : "无效二维码");
                });
    }

    /**
     * 查询当前待上传的离线核销记录数量。
     */
    public void queryRecordCount() {
        // Emits the pending record count with the uploading flag false; errors are swallowed and
        // nothing is emitted.
        Observable.fromCallable(verifyRecordDao::getCount)
                .subscribeOn(Schedulers.io())
                .subscribe(count -> recordCountSubject.onNext(new Pair<>(false, count)), throwable -> {
                });
    }

    /**
     * Downloads today's orders on the pre-verify thread. If orders were already stored today it
     * continues from the saved cursor (incremental); otherwise it restarts from cursor "0"
     * (initial). Every path ends in exactly one of onNext plus onComplete, or onError. A config
     * with reCover set makes the subscriber start the whole download again.
     */
    public void requestPreVerify() {
        // 已有一次执行中则跳过，避免并发重复
        if (!preVerifyRunning.compareAndSet(false, true)) return;
        Observable.create((ObservableOnSubscribe<ReCoverConfig>) emitter -> {
                    ReCoverConfig config = new ReCoverConfig();
                    // Captured once, so each page can check whether midnight has passed since the
                    // download began.
                    long expireTimeStamp = endOfTodayMillis();
                    String batchKey = BookOrderEntity.buildBatchKey(expireTimeStamp);
                    // Converts server details to entities. Null entries and entries without an
                    // order code are skipped, and each entity is stamped with today's expiry and
                    // batch key.
                    Function1<List<BookOrderDetail>, List<BookOrderEntity>> toEntityFunc = preList -> {
                        if (NullChecker.isEmpty(preList)) return new ArrayList<>();
                        List<BookOrderEntity> entityList = new ArrayList<>();
                        for (BookOrderDetail detail : preList) {
                            if (detail == null || TextUtils.isEmpty(detail.getOrderCode())) continue;
                            BookOrderEntity entity = new BookOrderEntity();
                            entity.setOrderId(detail.getOrderCode());
                            entity.setActivityName(detail.getActivityName());
                            entity.setCityName(detail.getCityName());
                            entity.setSlotDate(detail.getSlotDate());
                            entity.setStartTime(detail.getStartTime());
                            entity.setEndTime(detail.getEndTime());
                            entity.setUserName(detail.getUserName());
                            entity.setUserPhone(detail.getUserPhone());
                            entity.setStatus(detail.getStatus());
                            entity.setActivityCityId(detail.getActivityCityId());
                            entity.setExpireTimeStamp(expireTimeStamp);
                            entity.setBatchKey(batchKey);
                            entityList.add(entity);
                        }
                        return entityList;
                    };
                    // Inserts and records the sync time only when the list is non-empty, but
                    // always emits config and completes, so a path that calls it must not emit
                    // again.
                    Function1<List<BookOrderEntity>, Unit> saveAndFinish = entityList -> {
                        if (!NullChecker.isEmpty(entityList)) {
                            bookOrderDao.insertList(entityList);
                            long now = System.currentTimeMillis();
                            SPUtils.getInstance().put(lastUpdateTimeKey, now);
                            syncTimeSubject.onNext(now);
                        }
                        emitter.onNext(config);
                        emitter.onComplete();
                        return Unit.INSTANCE;
                    };
                    // Purge other days first, so the branch choice below and the new inserts only
                    // ever sit next to today's batch.
                    bookOrderDao.deleteOtherBatch(batchKey);
                    long localLastUpdateTime = getLocalLastUpdateTime();
                    // Incremental branch: orders were already stored today, so only pages after
                    // the saved cursor are fetched.
                    if (localLastUpdateTime > 0 && isToday(localLastUpdateTime)) {
                        List<BookOrderDetail> preList = new ArrayList<>();
                        // Shows the previous sync time at once, before any network call.
                        syncTimeSubject.onNext(localLastUpdateTime);
                        boolean hasNext = true;
                        while (hasNext) {
                            Response<TimeBasicResponse<PreVerifyBean>> response;
                            try {
                                // The cursor is re-read from preferences each round and is
                                // rewritten after each stored page, so every request starts after
                                // the previous page's maxId.
                                response = CommunityRepository.getInstance()
                                        .bookOrderPreVerifySync(SPUtils.getInstance().getString(lastUpdateCursorKey, "0"))
                                        .execute();
                                // The codes 220, 221 and 230 are checked before isSuccess and end
                                // the stream with VerifyException, which the subscriber handles
                                // separately.
                                if (response.isSuccessful() && response.body() != null
                                        && (response.body().getCode() == 220 || response.body().getCode() == 221 || response.body().getCode() == 230)) {
                                    // 走 onError 统一处理，触发重新登录
                                    emitter.onError(new VerifyException("error " + response.body().getCode()));
                                    return;
                                }
                                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                                    PreVerifyBean preVerifyBean = response.body().getData();
                                    List<String> localCityIds = SPUtils.getDataList(ownCityIdsKey, String.class);
                                    // The city check applies only when both lists are non-empty.
                                    // On a mismatch the time, cursor and cities are cleared, so
                                    // the restart forced by reCover finds no sync time and takes
                                    // the initial branch.
                                    if (!NullChecker.isEmpty(localCityIds) && !NullChecker.isEmpty(preVerifyBean.getAuthCityIds()) && !isSameCityIds(localCityIds, preVerifyBean.getAuthCityIds())) {
                                        SPUtils.getInstance().remove(lastUpdateTimeKey);
                                        SPUtils.getInstance().remove(lastUpdateCursorKey);
                                        SPUtils.getInstance().remove(ownCityIdsKey);
                                        config.setReCover(true);
                                        emitter.onNext(config);
                                        emitter.onComplete();
                                        return;
                                    }
                                    // Midnight has passed mid-download. The restart recomputes the
                                    // batch key; the sync time is now yesterday's, so isToday
                                    // fails and the initial branch runs.
                                    long nowExpireTimeStamp = endOfTodayMillis();
                                    if (nowExpireTimeStamp != expireTimeStamp) {
                                        config.setReCover(true);
                                        emitter.onNext(config);
                                        emitter.onComplete();
                                        return;
                                    }
                                    // The account has lost verifier rights: all local data is
                                    // wiped and the stream completes without reCover, so no retry
                                    // follows.
                                    if (!preVerifyBean.isVerifier()) {
                                        clearLogin();
                                        verifierSubject.onNext(false);
                                        emitter.onNext(config);
                                        emitter.onComplete();
                                        return;
                                    } else {
                                        SPUtils.getInstance().putBoolean(verifyFlagKey, true);
                                        verifierSubject.onNext(true);
                                        // Re-armed on every verified page; scheduleMidnightClear
                                        // cancels the previous timer, so only one stays pending.
                                        scheduleMidnightClear();
                                    }
                                    SPUtils.putDataList(ownCityIdsKey, preVerifyBean.getAuthCityIds());
                                    if (NullChecker.isEmpty(preVerifyBean.getOrders())) {
                                        break;
                                    } else {
                                        preList.addAll(preVerifyBean.getOrders());
                                        // Each page is inserted and the cursor saved before the
                                        // next request, so an interruption keeps everything stored
                                        // so far.
                                        bookOrderDao.insertList(toEntityFunc.invoke(preVerifyBean.getOrders()));
                                        long now = System.currentTimeMillis();
                                        SPUtils.getInstance().put(lastUpdateTimeKey, now);
                                        syncTimeSubject.onNext(now);
                                        String maxId = preVerifyBean.getMaxId();
                                        SPUtils.getInstance().put(lastUpdateCursorKey, maxId);
                                        hasNext = preVerifyBean.isHasNext();
                                    }
                                } else {
                                    // A failed or unsuccessful response completes normally (no
                                    // reCover) and reports failure with the body's code and
                                    // message, or response.toString() when there is no body.
                                    saveAndFinish.invoke(new ArrayList<>());
                                    WidgetTracker.bookingOrderDownload(new ArrayList<>(), DOWNLOAD_TYPE_INCREMENTAL, false, response.body() != null ? response.body().getCode() + "" : "", response.body() != null ? response.body().getMsg() : response.toString());
                                    return;
                                }
                            } catch (Exception e) {
                                // An exception ends paging; the code below then reports success
                                // with the pages gathered so far.
                                break;
                            }
                        }
                        trackDownload(DOWNLOAD_TYPE_INCREMENTAL, true, null, null, preList);
                        // Pages are already stored, so this call only emits config and completes.
                        saveAndFinish.invoke(new ArrayList<>());
                    } else {
                        // Initial branch: the cursor is dropped and the first page is requested
                        // from "0".
                        PreVerifyBean preVerifyBean = null;
                        SPUtils.getInstance().remove(lastUpdateCursorKey);
                        String lastId = "0";
                        // Up to maxRetryCount attempts. A response that is unsuccessful, has no
                        // body, is not isSuccess or has null data uses up an attempt, and so does
                        // an IOException. For example, two IOExceptions followed by a good page
                        // use the third attempt.
                        for (int i = 0; i < maxRetryCount; i++) {
                            try {
                                Response<TimeBasicResponse<PreVerifyBean>> response = CommunityRepository.getInstance().bookOrderPreVerifySync(lastId).execute();
                                if (!response.isSuccessful() || response.body() == null) continue;
                                if (response.body().getCode() == 220 || response.body().getCode() == 221 || response.body().getCode() == 230) {
                                    emitter.onError(new VerifyException("error " + response.body().getCode()));
                                    return;
                                }
                                if (!response.isSuccessful()) continue;
                                if (response.body() == null) continue;
                                if (!response.body().isSuccess()) continue;
                                if (response.body().getData() == null) continue;
                                preVerifyBean = response.body().getData();
                                // The first page's maxId becomes the cursor for the next page, and
                                // its city ids are saved at once.
                                lastId = response.body().getData().getMaxId();
                                List<String> authCityIds = response.body().getData().getAuthCityIds();
                                SPUtils.putDataList(ownCityIdsKey, authCityIds);
                                break;
                            } catch (IOException e) {
                            }
                        }
                        // All three attempts failed, so the stream errors, and the subscriber
                        // tracks the message and emits -1.
                        if (preVerifyBean == null) {
                            emitter.onError(new RuntimeException("第一页拉取失败"));
                            return;
                        }
                        List<String> localCityIds = SPUtils.getDataList(ownCityIdsKey, String.class);
                        if (!NullChecker.isEmpty(localCityIds) && !NullChecker.isEmpty(preVerifyBean.getAuthCityIds()) && !isSameCityIds(localCityIds, preVerifyBean.getAuthCityIds())) {
                            SPUtils.getInstance().remove(lastUpdateTimeKey);
                            SPUtils.getInstance().remove(lastUpdateCursorKey);
                            SPUtils.getInstance().remove(ownCityIdsKey);
                            config.setReCover(true);
                            emitter.onNext(config);
                            emitter.onComplete();
                            return;
                        }
                        if (!preVerifyBean.isVerifier()) {
                            clearLogin();
                            verifierSubject.onNext(false);
                            emitter.onNext(config);
                            emitter.onComplete();
                            return;
                        } else {
                            SPUtils.getInstance().putBoolean(verifyFlagKey, true);
                            verifierSubject.onNext(true);
                            scheduleMidnightClear();
                        }
                        // Single page: its orders are stored right away and the cursor is saved
                        // after them.
                        if (!preVerifyBean.isHasNext()) {
                            if (NullChecker.isEmpty(preVerifyBean.getOrders())) {
                                // Emits -5 when the only page has no orders. saveAndFinish then
                                // stores nothing and sets no sync time, so the next call takes the
                                // initial branch again.
                                syncTimeSubject.onNext(-5L);
                                saveAndFinish.invoke(toEntityFunc.invoke(preVerifyBean.getOrders()));
                                if (lastId != null) {
                                    SPUtils.getInstance().put(lastUpdateCursorKey, lastId);
                                }
                                trackDownload(DOWNLOAD_TYPE_INITIAL, true, null, null, preVerifyBean.getOrders());
                            } else {
                                saveAndFinish.invoke(toEntityFunc.invoke(preVerifyBean.getOrders()));
                                if (lastId != null) {
                                    SPUtils.getInstance().put(lastUpdateCursorKey, lastId);
                                }
                                trackDownload(DOWNLOAD_TYPE_INITIAL, true, null, null, preVerifyBean.getOrders());
                            }
                        } else {
                            // Several pages: the orders are gathered in memory and inserted once
                            // at the end, so a failure part-way stores nothing from this run.
                            List<BookOrderDetail> allDetails = new ArrayList<>(preVerifyBean.getOrders());
                            boolean hasNext = preVerifyBean.isHasNext();
                            // Counts consecutive failures only, because it is reset after each
                            // good page. For example, fail, fail, good, fail leaves it at 1, and
                            // three failures in a row end with an error.
                            int failCount = 0;
                            while (hasNext) {
                                try {
                                    Response<TimeBasicResponse<PreVerifyBean>> response;
                                    response = CommunityRepository.getInstance()
                                            .bookOrderPreVerifySync(lastId)
                                            .execute();
                                    if (response.isSuccessful() && response.body() != null && (response.body().getCode() == 220 || response.body().getCode() == 221 || response.body().getCode() == 230)) {
                                        // Reports the failed download before the VerifyException,
                                        // because the subscriber's onError skips tracking for that
                                        // type.
                                        WidgetTracker.bookingOrderDownload(new ArrayList<>(), DOWNLOAD_TYPE_INITIAL, false, "" + response.body().getCode(), response.body().getMsg());
                                        // 走 onError 统一处理，触发重新登录
                                        emitter.onError(new VerifyException("error " + response.body().getCode()));
                                        return;
                                    }
                                    // 无效响应计入失败次数，连续失败达到上限则结束
                                    if (!response.isSuccessful() || response.body() == null
                                            || !response.body().isSuccess() || response.body().getData() == null) {
                                        failCount++;
                                        if (failCount >= maxRetryCount) {
                                            emitter.onError(new RuntimeException("分页拉取失败"));
                                            return;
                                        }
                                        // Retries with the same lastId, since the cursor advances
                                        // only after a good page.
                                        continue;
                                    }
                                    PreVerifyBean preVerifyBean2 = response.body().getData();
                                    List<String> localCityIds2 = SPUtils.getDataList(ownCityIdsKey, String.class);
                                    if (!NullChecker.isEmpty(localCityIds2) && !NullChecker.isEmpty(preVerifyBean2.getAuthCityIds()) && !isSameCityIds(localCityIds2, preVerifyBean2.getAuthCityIds())) {
                                        SPUtils.getInstance().remove(lastUpdateTimeKey);
                                        SPUtils.getInstance().remove(lastUpdateCursorKey);
                                        SPUtils.getInstance().remove(ownCityIdsKey);
                                        config.setReCover(true);
                                        emitter.onNext(config);
                                        emitter.onComplete();
                                        return;
                                    }
                                    long nowExpireTimeStamp = endOfTodayMillis();
                                    if (nowExpireTimeStamp != expireTimeStamp) {
                                        config.setReCover(true);
                                        emitter.onNext(config);
                                        emitter.onComplete();
                                        return;
                                    }
                                    if (!preVerifyBean2.isVerifier()) {
                                        clearLogin();
                                        verifierSubject.onNext(false);
                                        emitter.onNext(config);
                                        emitter.onComplete();
                                        return;
                                    }
                                    // The cursor advances in memory only; it is persisted after
                                    // the final insert, so an interrupted run leaves no saved
                                    // cursor.
                                    lastId = preVerifyBean2.getMaxId();
                                    SPUtils.putDataList(ownCityIdsKey, preVerifyBean2.getAuthCityIds());
                                    // An empty page ends paging even when the previous page
                                    // reported hasNext.
                                    if (NullChecker.isEmpty(preVerifyBean2.getOrders())) {
                                        break;
                                    }
                                    allDetails.addAll(preVerifyBean2.getOrders());
                                    failCount = 0;
                                    hasNext = preVerifyBean2.isHasNext();
                                } catch (IOException e) {
                                    failCount++;
                                    if (failCount >= maxRetryCount) {
                                        emitter.onError(new RuntimeException("分页拉取失败"));
                                        return;
                                    }
                                }
                            }
                            saveAndFinish.invoke(toEntityFunc.invoke(allDetails));
                            if (lastId != null) {
                                SPUtils.getInstance().put(lastUpdateCursorKey, lastId);
                            }
                            trackDownload(DOWNLOAD_TYPE_INITIAL, true, null, null, allDetails);
                        }
                    }
                })
                .subscribeOn(PRE_VERIFY_SCHEDULER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    // The flag is cleared before the possible restart, or the recursive call would
                    // fail compareAndSet and return without doing anything.
                    preVerifyRunning.set(false);
                    if (config != null && config.isReCover()) requestPreVerify();
                }, throwable -> {
                    CrashUtil.logError(throwable);
                    preVerifyRunning.set(false);
                    // For VerifyException the static method normalLogout220 is looked up and
                    // called by reflection on the class named "http.RequestWrapper"; if that
                    // lookup or call fails, the error is only printed. Other errors are tracked
                    // with download type 1 and the message, or toString() when the message is
                    // empty.
                    if (throwable instanceof VerifyException) {
                        try {
                            Class.forName("http.RequestWrapper").getMethod("normalLogout220").invoke(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String error = !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : throwable.toString();
                        WidgetTracker.bookingOrderDownload(new ArrayList<>(), 1, false, "", error);
                    }

                    // 通知界面同步失败
                    syncTimeSubject.onNext(-1L);
                });
    }

    /**
     * 恢复扫码状态。
     */
    public void resetScan() {
        resetScanSubject.onNext(Boolean.TRUE);
    }

    /**
     * Reads the cached order by code, sets the new status and writes it back with insertList on
     * the pre-verify thread. A null detail, an order not in the cache or a database error all
     * leave the cache unchanged.
     */
    public void updateLocalOrderState(BookOrderDetail bookOrderDetail, int state) {
        if (bookOrderDetail == null) return;
        Completable.fromAction(() -> {
                    BookOrderEntity entity = bookOrderDao.findByOrderId(bookOrderDetail.getOrderCode());
                    if (entity == null) return;
                    entity.setStatus(state);
                    List<BookOrderEntity> entityList = new ArrayList<>();
                    entityList.add(entity);
                    bookOrderDao.insertList(entityList);
                })
                .subscribeOn(PRE_VERIFY_SCHEDULER)
                .subscribe(() -> {
                }, throwable -> {
                });
    }

    /**
     * 检查是否有未上传的离线核销记录，有则立即上传。
     */
    public void checkToStartTimer() {
        // Starts an upload and SyncScheduler only when records are pending; uploadRecord itself
        // returns at once if an upload is already running.
        Observable.fromCallable(verifyRecordDao::getCount)
                .subscribeOn(Schedulers.io())
                .subscribe(count -> {
                    if (count != null && count > 0) {
                        uploadRecord();
                        SyncScheduler.getInstance().start();
                    }
                }, throwable -> {
                });
    }

    /**
     * 检查并删除非今日批次的本地预核销数据。
     */
    public void checkDeleteBook() {
        // Collects the rows of other days before deleting them, so the tracker reports exactly
        // what was purged (delete type 1); nothing is reported when there were no such rows.
        Observable.create((ObservableOnSubscribe<List<BookOrderDetail>>) emitter -> {
                    String batchKey = BookOrderEntity.buildBatchKey(endOfTodayMillis());
                    List<BookOrderEntity> otherData = bookOrderDao.getOtherBatch(batchKey);
                    List<BookOrderDetail> details = new ArrayList<>();
                    if (!NullChecker.isEmpty(otherData)) {
                        for (BookOrderEntity entity : otherData) {
                            if (entity == null) continue;
                            details.add(entity.toBookOrderDetail());
                        }
                    }
                    bookOrderDao.deleteOtherBatch(batchKey);
                    emitter.onNext(details);
                    emitter.onComplete();
                })
                .subscribeOn(PRE_VERIFY_SCHEDULER)
                .subscribe(details -> {
                    if (!NullChecker.isEmpty(details)) {
                        WidgetTracker.bookingOrderDelete(1, details, details.size(), true, null, null);
                    }
                }, throwable -> {
                    WidgetTracker.bookingOrderDelete(1, null, null, false, "", throwable.getMessage() != null ? throwable.getMessage() : "清除离线数据异常");
                });
    }

    /**
     * Delay until the next local midnight, with a floor of one second. For example, at
     * 23:59:59.500 the raw 500 ms becomes 1000.
     */
    private long msUntilMidnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return Math.max(1000L, calendar.getTimeInMillis() - System.currentTimeMillis());
    }

    /**
     * 零点过后清除过期数据并上传核销记录
     */
    private void scheduleMidnightClear() {
        // Clearing every callback on this handler ensures repeated calls leave only one pending
        // midnight task.
        clearHandler.removeCallbacksAndMessages(null);
        clearHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkDeleteBook();
                uploadRecord();
            }
        }, msUntilMidnight() + 1000);
    }

    private void trackDownload(int type, boolean isSuccess, String errorCode, String errorMessage, List<BookOrderDetail> details) {
        // Copies the list, or uses an empty one for null, so later changes by the caller do not
        // reach the tracker call that runs later on the main thread.
        List<BookOrderDetail> finalDetails = details == null ? new ArrayList<>() : new ArrayList<>(details);
        uiHandler.post(() -> WidgetTracker.bookingOrderDownload(finalDetails, type, isSuccess, errorCode, errorMessage));
    }

    public void uploadRecord() {
        // Calls the overload with source value 1, which is passed through to upload tracking.
        uploadRecord(1);
    }

    /**
     * 分批上传离线核销记录到服务端。
     */
    public void uploadRecord(int from) {
        // A call made while an upload is running returns at once; the running upload will not pick
        // up records inserted after its snapshot.
        if (!uploading.compareAndSet(false, true)) return;
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    // Snapshot of all pending records; an empty table emits 0 so the subscriber
                    // still clears the uploading flag.
                    List<VerifyRecordEntity> recordList = verifyRecordDao.getAll();
                    if (NullChecker.isEmpty(recordList)) {
                        emitter.onNext(0);
                        emitter.onComplete();
                        return;
                    }
                    // Announces the uploading state with the total before the first batch is sent.
                    recordCountSubject.onNext(new Pair<>(true, recordList.size()));
                    List<VerifyRecordEntity> currentBatch = new ArrayList<>();
                    try {
                        int from2 = 0;
                        while (from2 < recordList.size()) {
                            int to = Math.min(from2 + BATCH_SIZE, recordList.size());
                            // subList is a view over the snapshot; the tracker and catch block use
                            // it as the batch being sent.
                            currentBatch = recordList.subList(from2, to);
                            List<BookOrderUploadBody.Record> batchList = new ArrayList<>();
                            for (VerifyRecordEntity entity : currentBatch) {
                                BookOrderUploadBody.Record uploadRecord = new BookOrderUploadBody.Record(entity.getOrderId(), entity.getVerifyTime(), entity.getVerifyChannel(), entity.getVerifyUserId(), entity.getVerifyDeviceId());
                                batchList.add(uploadRecord);
                            }
                            Response<TimeBasicResponse<Object>> response = CommunityRepository.getInstance()
                                    .bookOrderUploadSync(batchList).execute();
                            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                                // Deletes the sent records by order code, then re-reads the
                                // pending count so the UI reflects what is left.
                                List<String> codeList = new ListStream<>(batchList).map(BookOrderUploadBody.Record::getOrderCode);
                                verifyRecordDao.deleteByIds(codeList);
                                int remaining = verifyRecordDao.getCount();
                                recordCountSubject.onNext(new Pair<>(false, remaining));
                                WidgetTracker.bookingOrderUpload(from, currentBatch, currentBatch.size(), true, null, null);

                                List<BookOrderDetail> deletedDetails = new ArrayList<>();
                                for (VerifyRecordEntity verifyEntity : currentBatch) {
                                    if (verifyEntity == null) continue;
                                    deletedDetails.add(verifyEntity.toBookOrderDetail());
                                }
                                // Reports the uploaded records as deletions of type 2, built from
                                // the record fields copied in offlineAccept.
                                WidgetTracker.bookingOrderDelete(2, deletedDetails, deletedDetails.size(), true, null, null);

                                // Advances only after the server accepts the batch; a rejected
                                // batch stops the loop and its records stay for a later upload.
                                from2 = to;
                            } else {
                                // Uses the body's code and message when present, otherwise the
                                // HTTP status code and message.
                                String code = response.body() != null ? String.valueOf(response.body().getCode()) : String.valueOf(response.code());
                                String msg = response.body() != null ? response.body().getMsg() : response.message();
                                WidgetTracker.bookingOrderUpload(from, currentBatch, null, false, code, msg);
                                break;
                            }
                        }
                        int finalCount = verifyRecordDao.getCount();
                        emitter.onNext(finalCount);
                        emitter.onComplete();
                    } catch (Exception e) {
                        CrashUtil.logError(e);
                        SyncScheduler.getInstance().start();
                        WidgetTracker.bookingOrderUpload(from, currentBatch, null, false, "", e.getMessage() != null ? e.getMessage() : "上传异常");
                        int finalCount = verifyRecordDao.getCount();
                        emitter.onNext(finalCount);
                        emitter.onComplete();
                    }
                }).subscribeOn(RECORD_SCHEDULER)
                .subscribe(count -> {
                    // Both subscriber paths clear the flag so a later uploadRecord can start.
                    uploading.set(false);
                    recordCountSubject.onNext(new Pair<>(false, count));
                }, throwable -> {
                    uploading.set(false);
                    CrashUtil.logError(throwable);
                });
    }

    /**
     * Same read-modify-write as the detail overload, keyed by order code; an empty code returns
     * without doing anything.
     */
    public void updateLocalOrderState(String orderCode, int state) {
        if (TextUtils.isEmpty(orderCode)) return;
        Completable.fromAction(() -> {
                    BookOrderEntity entity = bookOrderDao.findByOrderId(orderCode);
                    if (entity == null) return;
                    entity.setStatus(state);
                    List<BookOrderEntity> entityList = new ArrayList<>();
                    entityList.add(entity);
                    bookOrderDao.insertList(entityList);
                })
                .subscribeOn(PRE_VERIFY_SCHEDULER)
                .subscribe(() -> {
                }, throwable -> {
                });
    }
}
