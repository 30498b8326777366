/*
 * Scans image and video files for an embedded AI-generation mark, using regular expressions
 * matched against the raw bytes. The bytes are read as ISO-8859-1 text. Rule sets are compiled
 * into CompiledRules and held in two volatile fields. The static initializer fills them from
 * SPUtils or from built-in defaults, and updateRulesFromExtra can replace them at run time. detect
 * streams an image in overlapping chunks. detectVideo walks the boxes of an ISO BMFF file, or
 * scans the head and tail of the file when that walk throws. Each scan reports the index of the
 * first matching rule, which selects the mark info and rule id. normalizeAiInfo then turns the
 * matched text into aiInfo.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.editor.EditItem;
import com.eltetix.kjq.trend.entity.AiDetectTrackBean;
import com.eltetix.kjq.trend.entity.AiMarkBean;
import com.eltetix.librarycommon.entity.AiMarkRuleBean;
import com.eltetix.librarycommon.entity.PostExtra;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AiMarkDetector {

    /**
     * Outcome of one scan. The strings default to "" rather than null, so callers can print or
     * compare them directly. errored is set only when the scan threw.
     */
    public static class DetectResult {
        public boolean aiGenerated;
        public String markInfo = "";
        public String aiRuleId = "";
        public String aiInfo = "";
        public boolean errored;
        public String errorMessage = "";
    }

    private static final String TAG = "AiMarkDetect";
    private static final String PIC_RULES_KEY = "sp_pic_ai_rules";
    private static final String VIDEO_RULES_KEY = "sp_video_ai_rules";
    /**
     * Number of new bytes each full chunk holds: 1,048,576.
     */
    private static final int CHUNK_SIZE = 1024 * 1024;
    /**
     * Number of tail bytes carried into the next chunk, so a match that straddles a chunk boundary
     * is still seen whole, as long as it fits in 2,048 bytes.
     */
    private static final int OVERLAP_SIZE = 2048;
    /**
     * Size of each end of a non-BMFF video that is scanned. Files up to 16 MiB are read in full.
     */
    private static final long HEAD_TAIL_LIMIT = 16 * 1024 * 1024;
    /**
     * Cap on the total box payload bytes checked in a BMFF file. The skipped mdat, free and skip
     * boxes do not count toward it.
     */
    private static final long BMFF_SCAN_LIMIT = 64 * 1024 * 1024;

    /**
     * Each update replaces a whole CompiledRules object, and each detect call reads the field once
     * into a local. One call therefore always uses a single, consistent rule set.
     */
    private static volatile CompiledRules picRules;
    private static volatile CompiledRules videoRules;
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Finds "Label" followed, within 20 characters, by the first 1, 2 or 3. That digit becomes the
     * "label=" value in aiInfo.
     */
    private static final Pattern labelPattern = Pattern.compile("Label[\\s\\S]{0,20}?([123])", Pattern.CASE_INSENSITIVE);

    static {
        // Stored rules take precedence. The defaults are used only when the stored list is empty
        // or fails to compile. If both fail, the field stays null and the matching detect method
        // returns an empty result.
        boolean imgFromSp = false;
        boolean videoFromSp = false;
        CompiledRules raw = compileRules(SPUtils.getDataList(PIC_RULES_KEY, AiMarkRuleBean.class));
        imgFromSp = raw != null;
        if (raw == null) raw = compileRules(defaultImgRules());
        if (raw != null) picRules = raw;

        raw = compileRules(SPUtils.getDataList(VIDEO_RULES_KEY, AiMarkRuleBean.class));
        videoFromSp = raw != null;
        if (raw == null) raw = compileRules(defaultVideoRules());
        if (raw != null) videoRules = raw;

        boolean finalImgFromSp = imgFromSp;
        boolean finalVideoFromSp = videoFromSp;
        CrashUtil.safeInvoke(() -> KLog.cacheI(TAG, "init rules , img from : " + (finalImgFromSp ? "sp" : "default")
            + " , video from : " + (finalVideoFromSp ? "sp" : "default")));
    }

    /**
     * Three parallel lists: index i of each list describes the same rule. The index returned by
     * matchChunk is used to read all three.
     */
    public static class CompiledRules {
        public final List<Pattern> patterns;
        public final List<String> markInfos;
        public final List<String> ruleIds;

        public CompiledRules(List<Pattern> patterns, List<String> markInfos, List<String> ruleIds) {
            this.patterns = patterns;
            this.markInfos = markInfos;
            this.ruleIds = ruleIds;
        }
    }

    /**
     * Returns null for a null or empty input, and also when no rule survives filtering. Any
     * exception also returns null, so one pattern that will not compile discards the whole list.
     * Callers treat null as "keep the current rules".
     */
    private static CompiledRules compileRules(List<AiMarkRuleBean> rules) {
        try {
            if (NullChecker.isEmpty(rules)) {
                return null;
            }
            List<AiMarkRuleBean> valid = new ArrayList<>();
            for (AiMarkRuleBean rule : rules) {
                if (rule == null || TextUtils.isEmpty(rule.aiRuleId)
                    || TextUtils.isEmpty(rule.pattern) || TextUtils.isEmpty(rule.markInfo)) {
                    continue;
                }
                // A rule with no match type counts as a regex. Any other match type is dropped.
                if (rule.match == null || "regex".equals(rule.match)) {
                    valid.add(rule);
                }
            }
            List<Pattern> patterns = new ArrayList<>();
            List<String> markInfos = new ArrayList<>();
            List<String> ruleIds = new ArrayList<>();
            for (AiMarkRuleBean rule : valid) {
                // Doubled backslashes are collapsed first. The pattern is then re-encoded so that
                // non-ASCII text matches UTF-8 bytes read as Latin-1.
                String pattern = normalizeBackslash(rule.pattern);
                patterns.add(Pattern.compile(toIsoForm(pattern)));
                markInfos.add(rule.markInfo);
                ruleIds.add(rule.aiRuleId);
            }
            if (patterns.isEmpty()) {
                return null;
            }
            return new CompiledRules(patterns, markInfos, ruleIds);
        } catch (Throwable e) {
            CrashUtil.logError(e);
            return null;
        }
    }

    /**
     * Matches "AIGC" followed, within 200 characters, by "Label", up to six non-word characters,
     * and then "1".
     */
    private static List<AiMarkRuleBean> defaultImgRules() {
        List<AiMarkRuleBean> rules = new ArrayList<>();
        rules.add(rule("img_tc260_label", "隐式标识-图片-TC260-AIGC-Label",
            "AIGC[\\s\\S]{0,200}?Label\\W{0,6}1", 1));
        return rules;
    }

    /**
     * Like the image default, but it allows 512 characters between AIGC and Label and accepts a
     * label of 1, 2 or 3.
     */
    private static List<AiMarkRuleBean> defaultVideoRules() {
        List<AiMarkRuleBean> rules = new ArrayList<>();
        rules.add(rule("video_tc260_label", "隐式标识-视频-TC260-AIGC-Label",
            "AIGC[\\s\\S]{0,512}?Label\\W{0,6}[123]", 1));
        return rules;
    }

    // Bytes are decoded as ISO-8859-1 so every byte maps to one char and binary data can be matched.
    private static int matchChunk(byte[] data, int len, List<Pattern> patterns, String[] outInfo) {
        // Entities are unescaped so that marks stored as escaped XML text still match. &amp; is
        // replaced last, so "&amp;lt;" becomes "&lt;", not "<".
        String content = unescapeHtmlEntities(new String(data, 0, len, LATIN1));
        // Patterns are tried in list order, and the first one that finds anything in this chunk
        // wins. A later-listed rule that hits in an earlier chunk therefore wins over an
        // earlier-listed rule that would hit further into the file.
        for (int i = 0; i < patterns.size(); i++) {
            Matcher matcher = patterns.get(i).matcher(content);
            if (matcher.find()) {
                if (outInfo != null && outInfo.length > 0) {
                    // The matched text is still in its Latin-1 form here. normalizeAiInfo converts
                    // it later.
                    outInfo[0] = matcher.group();
                }
                return i;
            }
        }
        return -1;
    }

    private static String unescapeHtmlEntities(String s) {
        if (s.indexOf('&') < 0) return s;
        return s.replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&");
    }

    /**
     * Matching starts only once the buffer is full, and each later round adds 1,048,576 new bytes.
     * Example: a 3,145,728-byte file is matched on bytes 0 to 1,050,623, then on 2,048 carried
     * bytes plus 1,048,576 new ones, then on the final partial buffer of 1,048,576 characters.
     */
    public static DetectResult detect(String filePath) {
        DetectResult result = new DetectResult();
        long start = System.currentTimeMillis();
        try {
            CompiledRules rules = picRules;
            if (TextUtils.isEmpty(filePath) || rules == null) {
                return result;
            }
            List<Pattern> patterns = rules.patterns;
            File file = new File(filePath);
            if (!file.exists() || file.length() <= 0) {
                return result;
            }
            String[] info = new String[1];
            int foundIdx = -1;
            byte[] buf = new byte[CHUNK_SIZE + OVERLAP_SIZE];
            try (FileInputStream in = new FileInputStream(file)) {
                int keep = 0;
                while (true) {
                    // Reads can return fewer bytes than asked for, so bytes are accumulated until
                    // the buffer is full or the stream ends.
                    int read = in.read(buf, keep, buf.length - keep);
                    if (read <= 0) {
                        break;
                    }
                    keep += read;
                    if (keep < buf.length) {
                        continue;
                    }
                    foundIdx = matchChunk(buf, keep, patterns, info);
                    if (foundIdx >= 0) {
                        break;
                    }
                    // Keep the tail so a mark spanning two chunks is still found.
                    System.arraycopy(buf, keep - OVERLAP_SIZE, buf, 0, OVERLAP_SIZE);
                    keep = OVERLAP_SIZE;
                }
                // The loop leaves a partly filled buffer unmatched when the stream ends, so it is
                // checked here. For files smaller than one buffer, this is the only match
                // performed.
                if (foundIdx < 0 && keep > 0) {
                    foundIdx = matchChunk(buf, keep, patterns, info);
                }
            }
            if (foundIdx >= 0) {
                result.aiGenerated = true;
                result.markInfo = rules.markInfos.get(foundIdx);
                result.aiRuleId = rules.ruleIds.get(foundIdx);
                result.aiInfo = normalizeAiInfo(result.aiRuleId, info[0]);
            }
        } catch (Throwable e) {
            result.aiGenerated = false;
            result.markInfo = "";
            result.aiRuleId = "";
            result.aiInfo = "";
            result.errored = true;
            result.errorMessage = String.valueOf(e);
            CrashUtil.logError(e);
        }
        long cost = System.currentTimeMillis() - start;
        CrashUtil.safeInvoke(() -> KLog.cacheI(TAG, "detect path : " + filePath
            + " , aiGenerated : " + result.aiGenerated
            + " , markInfo : " + result.markInfo
            + " , aiRuleId : " + result.aiRuleId
            + " , aiInfo : " + result.aiInfo
            + " , cost : " + cost + "ms"));
        return result;
    }

    /**
     * Uses the video rule set. A missing or empty file returns the default result without setting
     * errored.
     */
    public static DetectResult detectVideo(String filePath) {
        DetectResult result = new DetectResult();
        long start = System.currentTimeMillis();
        try {
            CompiledRules rules = videoRules;
            if (TextUtils.isEmpty(filePath) || rules == null) {
                return result;
            }
            File file = new File(filePath);
            if (!file.exists() || file.length() <= 0) {
                return result;
            }
            String[] info = new String[1];
            int foundIdx;
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                try {
                    // Any failure of the box walk, including the "not bmff" and size checks, falls
                    // back to the head and tail scan over the same open file.
                    foundIdx = scanBmffBoxes(raf, rules.patterns, info);
                } catch (Throwable ignored) {
                    // Not a valid BMFF container: fall back to scanning head and tail.
                    foundIdx = scanHeadTail(raf, rules.patterns, info);
                }
            }
            if (foundIdx >= 0) {
                result.aiGenerated = true;
                result.markInfo = rules.markInfos.get(foundIdx);
                result.aiRuleId = rules.ruleIds.get(foundIdx);
                result.aiInfo = normalizeAiInfo(result.aiRuleId, info[0]);
            }
        } catch (Throwable e) {
            result.aiGenerated = false;
            result.markInfo = "";
            result.aiRuleId = "";
            result.aiInfo = "";
            result.errored = true;
            result.errorMessage = String.valueOf(e);
            CrashUtil.logError(e);
        }
        long cost = System.currentTimeMillis() - start;
        CrashUtil.safeInvoke(() -> KLog.cacheI(TAG, "detectVideo path : " + filePath
            + " , aiGenerated : " + result.aiGenerated
            + " , markInfo : " + result.markInfo
            + " , aiRuleId : " + result.aiRuleId
            + " , aiInfo : " + result.aiInfo
            + " , cost : " + cost + "ms"));
        return result;
    }

    /**
     * Reports the result only when there was a hit with a non-empty rule id, or when the scan
     * errored. A clean miss is returned without a report.
     */
    public static DetectResult detectVideo(String filePath, AiDetectTrackBean trackBean) {
        DetectResult result = detectVideo(filePath);
        if (trackBean != null) {
            try {
                boolean isReportable = result.aiGenerated && !TextUtils.isEmpty(result.aiRuleId);
                if (isReportable || result.errored) {
                    // On a hit, the error code and message are "" and the rule id and info are
                    // sent. On an error, "-1" and the error message are sent with an empty rule id
                    // and info.
                    BdcEventTracker.aiImplicitDetect(trackBean, "",
                        isReportable, isReportable ? "" : "-1",
                        isReportable ? "" : result.errorMessage,
                        isReportable ? result.aiRuleId : "",
                        isReportable ? result.aiInfo : "");
                }
            } catch (Throwable e) {
                CrashUtil.logError(e);
            }
        }
        return result;
    }

    /**
     * Reads each box's 4-byte big-endian size and 4-byte type, scans the payloads of boxes other
     * than mdat, free and skip, and moves to offset + size. It returns the first hit, or -1 once
     * the end of the file or the 64 MiB payload budget is reached.
     */
    private static int scanBmffBoxes(RandomAccessFile raf, List<Pattern> patterns, String[] outInfo) throws IOException {
        long length = raf.length();
        if (length < 12) {
            throw new IOException("file too small");
        }
        byte[] typeBuf = new byte[4];
        // A BMFF file must begin with an ftyp box, whose type sits at bytes 4 to 7. Anything else
        // throws so that the caller falls back.
        raf.seek(4);
        raf.readFully(typeBuf);
        if (!"ftyp".equals(new String(typeBuf, LATIN1))) {
            throw new IOException("not bmff");
        }
        long offset = 0;
        long scanned = 0;
        while (offset + 8 <= length && scanned < BMFF_SCAN_LIMIT) {
            raf.seek(offset);
            // The mask reads the 32-bit size as unsigned, so 0xFFFFFFF0 is 4,294,967,280 rather
            // than a negative number.
            long size = raf.readInt() & 0xFFFFFFFFL;
            raf.readFully(typeBuf);
            String type = new String(typeBuf, LATIN1);
            long headerSize = 8;
            // Size 1 means a 64-bit size follows the type, giving a 16-byte header. Size 0 means
            // the box runs to the end of the file.
            if (size == 1) {
                size = raf.readLong();
                headerSize = 16;
            } else if (size == 0) {
                size = length - offset;
            }
            // A size smaller than its header, including a negative 64-bit size, would stall or
            // reverse the walk. A size running past the end of the file cannot be read, so both
            // cases throw.
            if (size < headerSize || offset + size > length) {
                throw new IOException("bad box size : " + size + " , type : " + type);
            }
            // Media payload and padding boxes are skipped.
            if (!"mdat".equals(type) && !"free".equals(type) && !"skip".equals(type)) {
                // Example: with 63.5 MiB already scanned, a 2 MiB payload is only scanned for its
                // first 0.5 MiB, and the budget is then spent.
                long payloadToScan = Math.min(size - headerSize, BMFF_SCAN_LIMIT - scanned);
                int hit = scanRange(raf, offset + headerSize, payloadToScan, patterns, outInfo);
                if (hit >= 0) {
                    return hit;
                }
                scanned += payloadToScan;
            }
            offset += size;
        }
        return -1;
    }

    /**
     * Example: for a 20 MiB file, the tail starts at max(16,775,168, 4,194,304) = 16,775,168, so
     * the two scans overlap by 2,048 bytes. For a 40 MiB file, it starts at 25,165,824, and bytes
     * 16 MiB to 24 MiB are never checked.
     */
    private static int scanHeadTail(RandomAccessFile raf, List<Pattern> patterns, String[] outInfo) throws IOException {
        long length = raf.length();
        int foundIdx = scanRange(raf, 0, Math.min(length, HEAD_TAIL_LIMIT), patterns, outInfo);
        if (foundIdx < 0 && length > HEAD_TAIL_LIMIT) {
            long tailStart = Math.max(HEAD_TAIL_LIMIT - OVERLAP_SIZE, length - HEAD_TAIL_LIMIT);
            foundIdx = scanRange(raf, tailStart, length - tailStart, patterns, outInfo);
        }
        return foundIdx;
    }

    /**
     * This is the same chunk-and-overlap loop as detect, but limited to length bytes starting at
     * offset.
     */
    private static int scanRange(RandomAccessFile raf, long offset, long length, List<Pattern> patterns, String[] outInfo) throws IOException {
        if (length <= 0) {
            return -1;
        }
        raf.seek(offset);
        byte[] buf = new byte[CHUNK_SIZE + OVERLAP_SIZE];
        int keep = 0;
        while (length > 0) {
            // The requested count is at most the buffer size, so the cast to int cannot overflow
            // even for large ranges.
            int read = raf.read(buf, keep, (int) Math.min(buf.length - keep, length));
            if (read <= 0) {
                break;
            }
            keep += read;
            length -= read;
            if (keep < buf.length) {
                continue;
            }
            int foundIdx = matchChunk(buf, keep, patterns, outInfo);
            if (foundIdx >= 0) {
                return foundIdx;
            }
            System.arraycopy(buf, keep - OVERLAP_SIZE, buf, 0, OVERLAP_SIZE);
            keep = OVERLAP_SIZE;
        }
        // Matches whatever is left after the range or file ends, unless nothing at all was read.
        return keep > 0 ? matchChunk(buf, keep, patterns, outInfo) : -1;
    }

    /**
     * A null list leaves that kind of rule unchanged. A list that compiles to null, such as an
     * empty one, is logged but neither applied nor saved.
     */
    public static void updateRulesFromExtra(PostExtra postExtra) {
        if (postExtra == null) {
            return;
        }
        try {
            if (postExtra.picAiRules != null) {
                CompiledRules compiled = compileRules(postExtra.picAiRules);
                if (compiled != null) {
                    picRules = compiled;
                    // The raw list is stored, not the compiled one, so that the static initializer
                    // can compile it again on the next start.
                    SPUtils.putDataList(PIC_RULES_KEY, postExtra.picAiRules);
                }
                KLog.cacheI(TAG, "updateRules pic , server size : " + postExtra.picAiRules.size()
                    + " , applied : " + (compiled != null));
            }
            if (postExtra.videoAiRules != null) {
                CompiledRules compiled = compileRules(postExtra.videoAiRules);
                if (compiled != null) {
                    videoRules = compiled;
                    SPUtils.putDataList(VIDEO_RULES_KEY, postExtra.videoAiRules);
                }
                KLog.cacheI(TAG, "updateRules video , server size : " + postExtra.videoAiRules.size()
                    + " , applied : " + (compiled != null));
            }
        } catch (Throwable e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * Sets match to "regex" so that the rule passes compileRules' filter.
     */
    private static AiMarkRuleBean rule(String aiRuleId, String markInfo, String pattern, int priority) {
        AiMarkRuleBean rule = new AiMarkRuleBean();
        rule.aiRuleId = aiRuleId;
        rule.markInfo = markInfo;
        rule.match = "regex";
        rule.pattern = pattern;
        rule.priority = priority;
        return rule;
    }

    /**
     * Turns each doubled backslash into one: the characters \\d become \d. Patterns without a
     * doubled backslash are returned unchanged.
     */
    private static String normalizeBackslash(String pattern) {
        try {
            if (pattern == null || !pattern.contains("\\\\")) {
                return pattern;
            }
            return pattern.replace("\\\\", "\\");
        } catch (Throwable e) {
            CrashUtil.logError(e);
            return pattern;
        }
    }

    // Re-encodes non-ASCII patterns so they match UTF-8 bytes read as ISO-8859-1.
    private static String toIsoForm(String pattern) {
        // Example: é (U+00E9) becomes the two characters 0xC3 0xA9, which are its UTF-8 bytes as
        // Latin-1 reads them. A pattern made only of ASCII is returned unchanged.
        try {
            for (int i = 0; i < pattern.length(); i++) {
                if (pattern.charAt(i) > 0x7F) {
                    return new String(pattern.getBytes(UTF8), LATIN1);
                }
            }
        } catch (Throwable e) {
            CrashUtil.logError(e);
        }
        return pattern;
    }

    /**
     * Reverses toIsoForm. The decoder comes from newDecoder, so it reports malformed input instead
     * of replacing it. Text that is not valid UTF-8 therefore comes back unchanged.
     */
    private static String fromIsoForm(String s) {
        try {
            return UTF8.newDecoder().decode(ByteBuffer.wrap(s.getBytes(LATIN1))).toString();
        } catch (Throwable ignored) {
            return s;
        }
    }

    /**
     * Rule ids containing "tc260", in any case, are reduced to "label=N" when labelPattern finds a
     * digit. Other matches are decoded back from their Latin-1 form.
     */
    private static String normalizeAiInfo(String aiRuleId, String raw) {
        try {
            if (TextUtils.isEmpty(raw)) {
                return "";
            }
            if (aiRuleId != null && aiRuleId.toLowerCase().contains("tc260")) {
                Matcher matcher = labelPattern.matcher(raw);
                if (matcher.find()) {
                    return "label=" + matcher.group(1);
                }
            }
            return fromIsoForm(raw);
        } catch (Throwable e) {
            CrashUtil.logError(e);
            return raw;
        }
    }

    /**
     * Copies the rule id, and the info when it is non-empty, from the mapped mark onto each item.
     * An item keeps its existing info if the mapped info is empty.
     */
    public static void fillAiRuleId(List<EditItem> items, Map<String, AiMarkBean> urlMarkMap) {
        try {
            if (NullChecker.isEmpty(items) || urlMarkMap == null || urlMarkMap.isEmpty()) {
                return;
            }
            for (EditItem item : items) {
                if (item == null || TextUtils.isEmpty(item.getUrl())) {
                    continue;
                }
                AiMarkBean mapped = urlMarkMap.get(item.getUrl());
                if (mapped == null) {
                    // Falls back to the URL without its query string, so "a.jpg?w=100" can find a
                    // mark stored under "a.jpg".
                    mapped = urlMarkMap.get(stripUrlQuery(item.getUrl()));
                }
                if (mapped != null && !TextUtils.isEmpty(mapped.getAiRuleId())) {
                    item.setAiRuleId(mapped.getAiRuleId());
                    if (!TextUtils.isEmpty(mapped.getAiInfo())) {
                        item.setAiInfo(mapped.getAiInfo());
                    }
                }
            }
        } catch (Throwable e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * Cuts at the first '?'. A URL without one is returned as is, and null gives null.
     */
    public static String stripUrlQuery(String url) {
        if (url == null) {
            return null;
        }
        int idx = url.indexOf('?');
        return idx >= 0 ? url.substring(0, idx) : url;
    }
}
