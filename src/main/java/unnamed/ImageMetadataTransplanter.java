/*
 * Copies a source picture's metadata into a target JPEG. The copy is spliced in right after the
 * target's start marker and then checked with AiMarkDetector. transplantIfAiWithMsg gates this on
 * the source carrying the mark, and transplantWithMsg reads both files, builds the segments and
 * rewrites the target in place. downloadToTempFile fetches a remote source into the cache first.
 * Outcomes are reported as TransplantResult values rather than thrown exceptions.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Carries a picture's metadata (where an AI-generation mark lives) over to the JPEG that
 * compressing or cropping made of it: the source's APP1..APP15 segments (a JPEG source) or its
 * text chunks as an XMP segment (a PNG source) are put right after the target's start marker.
 * The move counts as done when AiMarkDetector then finds the mark in the target.
 */
public final class ImageMetadataTransplanter {
    /**
     * The standard XMP namespace identifier, terminated by a NUL, that starts an XMP APP1 payload.
     */
    private static final String XMP_HEADER = "http://ns.adobe.com/xap/1.0/\0";

    private ImageMetadataTransplanter() {
    }

    /**
     * Three outcomes: performed false means skipped; performed true with success false is a
     * failure whose message says why.
     */
    public static final class TransplantResult {
        /** False when there was nothing to move (no source, or no mark in it). */
        public final boolean performed;
        public final boolean success;
        public final String message;

        private TransplantResult(boolean performed, boolean success, String message) {
            this.performed = performed;
            this.success = success;
            this.message = message;
        }

        public static TransplantResult skipped() {
            return new TransplantResult(false, false, "");
        }

        public static TransplantResult ok() {
            return new TransplantResult(true, true, "");
        }

        public static TransplantResult fail(String message) {
            return new TransplantResult(true, false, message);
        }
    }

    /** Moves the metadata only when the source carries an AI mark. */
    public static TransplantResult transplantIfAiWithMsg(String sourcePath, String targetPath) {
        // A missing or non-file source is a skip, not a failure, so callers can pass an absent
        // original without getting an error.
        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).isFile()) {
            return TransplantResult.skipped();
        }
        if (!AiMarkDetector.detect(sourcePath).aiGenerated) {
            return TransplantResult.skipped();
        }
        return transplantWithMsg(sourcePath, targetPath);
    }

    public static TransplantResult transplantWithMsg(String sourcePath, String targetPath) {
        try {
            // The target check sits inside the try block, so even a failure to read either file
            // ends as fail with the exception text.
            if (TextUtils.isEmpty(targetPath) || !new File(targetPath).isFile()) {
                return TransplantResult.fail("target missing");
            }
            byte[] source = Files.readAllBytes(new File(sourcePath).toPath());
            byte[] target = Files.readAllBytes(new File(targetPath).toPath());
            // The splice relies on the target's two-byte FF D8 start marker, so any other target
            // format is rejected.
            if (!isJpeg(target)) {
                return TransplantResult.fail("target is not a JPEG");
            }
            // A JPEG source gives its APP1..APP15 segments and a PNG source gives one built XMP
            // segment; any other source gives nothing and fails below.
            byte[] segments = isJpeg(source) ? jpegSegments(source) : isPng(source) ? pngAsXmp(source) : new byte[0];
            if (segments.length == 0) {
                return TransplantResult.fail("no metadata in source");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream(target.length + segments.length);
            // Output is the target's first 2 bytes, then the segments, then the rest. For a
            // 1000-byte target and 40 bytes of segments, the result is FF D8, the 40 bytes, and
            // then target bytes 2..999, 1040 bytes in total.
            out.write(target, 0, 2);
            out.write(segments);
            out.write(target, 2, target.length - 2);
            try (OutputStream file = new FileOutputStream(targetPath)) {
                out.writeTo(file);
            }
            // Success is only claimed when the detector finds the mark in the rewritten file.
            return AiMarkDetector.detect(targetPath).aiGenerated
                    ? TransplantResult.ok() : TransplantResult.fail("mark not found after transplant");
        } catch (Throwable t) {
            // Catching Throwable also turns errors such as running out of memory on large files
            // into a fail result.
            return TransplantResult.fail(String.valueOf(t));
        }
    }

    /** Downloads a picture to a temporary file of the cache, or null. */
    public static File downloadToTempFile(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 15 seconds; any response other than 200 gives null without
            // creating a file.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The temp file is created in the app cache and left for the caller; this method never
            // deletes it.
            File file = File.createTempFile("transplant", ".img", Utils.getContext().getCacheDir());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including the early null returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static boolean isJpeg(byte[] b) {
        return b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8;
    }

    private static boolean isPng(byte[] b) {
        return b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }

    /** The APP1..APP15 segments before the image data. */
    private static byte[] jpegSegments(byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Walks the segments after the FF D8 start marker. Each segment is FF, a marker byte, and
        // a big-endian length that counts its own two bytes but not the marker. The walk stops at
        // start of scan (DA), end of image (D9), a byte other than FF, or a length that runs past
        // the end of the file.
        int pos = 2;
        while (pos + 4 <= b.length && (b[pos] & 0xFF) == 0xFF) {
            int marker = b[pos + 1] & 0xFF;
            if (marker == 0xDA || marker == 0xD9) {
                break;
            }
            int length = ((b[pos + 2] & 0xFF) << 8) | (b[pos + 3] & 0xFF);
            if (pos + 2 + length > b.length) {
                break;
            }
            if (marker >= 0xE1 && marker <= 0xEF) {
                // Only E1..EF are kept, so APP0 and the table segments are left out. For example,
                // FF E1 00 10 has length 16: 18 bytes are copied and pos advances by 18.
                out.write(b, pos, 2 + length);
            }
            pos += 2 + length;
        }
        return out.toByteArray();
    }

    /** The PNG's text chunks (tEXt, iTXt) as one XMP APP1 segment. */
    private static byte[] pngAsXmp(byte[] b) {
        StringBuilder text = new StringBuilder();
        // Starts after the 8-byte signature. Each chunk is a 4-byte length, a 4-byte type, the
        // data and a 4-byte CRC, hence 12 plus length. A length with its top bit set reads as
        // negative and stops the walk.
        int pos = 8;
        while (pos + 12 <= b.length) {
            int length = ((b[pos] & 0xFF) << 24) | ((b[pos + 1] & 0xFF) << 16) | ((b[pos + 2] & 0xFF) << 8) | (b[pos + 3] & 0xFF);
            if (length < 0 || pos + 12 + length > b.length) {
                break;
            }
            String type = new String(b, pos + 4, 4, StandardCharsets.ISO_8859_1);
            if (type.equals("tEXt") || type.equals("iTXt")) {
                // The chunk data (keyword, NUL, text) is decoded as UTF-8 with NULs turned into
                // spaces, one chunk per line.
                text.append(new String(b, pos + 8, length, StandardCharsets.UTF_8).replace('\0', ' ')).append('\n');
            }
            pos += 12 + length;
        }
        byte[] payload = (XMP_HEADER + text).getBytes(StandardCharsets.UTF_8);
        // Empty text gives no segment. The payload plus its two length bytes must fit the 16-bit
        // segment length, at most 0xFFFF.
        if (text.length() == 0 || payload.length + 2 > 0xFFFF) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xFF);
        out.write(0xE1);
        // The big-endian length counts its own two bytes; a 100-byte payload is written as 00 66,
        // which is 102.
        out.write((payload.length + 2) >> 8);
        out.write((payload.length + 2) & 0xFF);
        out.write(payload, 0, payload.length);
        return out.toByteArray();
    }
}
