/*
 * Writes one line through KLog.cacheI and exports the log with a callback passed as a
 * WeakReference, then checks that the zip's first entry holds text without the logged digits in
 * the clear. It then uploads the zip through CommunityRepository.pushClientLog and checks that the
 * server's clientLogs table holds one row for that file name, with the zip's size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.SPUtils;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The client log (J02.5): lines kept through KLog, exported as one zip and uploaded to
 * user/center/pushClientLog, as the settings screen does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ClientLogUploadTest {
    /**
     * Kept so the test can query the clientLogs table after the upload.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.state.reset();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        // KLog is set up before cacheI, with the app's package name.
        KLog.init(false, "com.eltetix.kjq");
    }

    @Test
    public void keptLinesAreExportedEncryptedAndUploaded() throws Exception {
        KLog.cacheI("登录模块", "点击登录  手机号:13800000009");
        // Both callbacks set the reference, so the await below ends on failure too; a failure text
        // then makes the isFile assertion fail with that message.
        AtomicReference<String> zipPath = new AtomicReference<>();
        LogExportCallback callback = new LogExportCallback() {
            @Override
            public void onSuccess(String result) {
                zipPath.set(result);
            }

            @Override
            public void onFail(String message) {
                zipPath.set("failed: " + message);
            }
        };
        // KLog receives only a weak reference; the local variable callback is what holds the
        // object.
        KLog.exportLog(new WeakReference<>(callback));
        // Reuses the package's polling helper, which drains the main looper for up to 10 seconds.
        CommunityRepositoryTest.await(() -> zipPath.get() != null);
        File zip = new File(zipPath.get());
        assertTrue(zipPath.get(), zip.isFile());

        // the zip holds the day's file, whose lines do not show the text in the clear
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // Only the first entry is read; the export is expected to hold the day's file there.
            ZipEntry entry = in.getNextEntry();
            assertNotNull(entry);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            in.transferTo(content);
            String text = content.toString(StandardCharsets.UTF_8.name());
            assertFalse(text.isEmpty());
            // The text is non-empty yet lacks the logged phone digits, so the stored lines are
            // encoded rather than plain.
            assertFalse(text.contains("13800000009"));
        }

        AtomicReference<TimeBasicResponse> answer = new AtomicReference<>();
        // Subscribes with only an onNext handler; the answer object is what ends the wait.
        CommunityRepository.getInstance().pushClientLog(zipPath.get()).subscribe(answer::set);
        CommunityRepositoryTest.await(() -> answer.get() != null);
        assertTrue(answer.get().isSuccess());
        List<Map<String, Object>> logs = server.state.where("clientLogs", "fileName", zip.getName());
        assertEquals(1, logs.size());
        // The server stores the size as an Integer, so the file length, a long, is cast to int
        // before the comparison.
        assertEquals((int) zip.length(), logs.get(0).get("size"));
    }
}
