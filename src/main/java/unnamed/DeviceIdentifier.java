/*
 * Produces a per-install identifier: produceIdentify reuses a value saved in the "DeviceInfo"
 * preferences or, when none is saved, hashes a random UUID plus the current time with SHA-1, saves
 * the uppercase hex and reports it to Bugly under "did". The value sits in a static field, so
 * getIdentify returns the empty string until produceIdentify has run. MD5 is a separate helper
 * that turns an array's text form into lowercase hex.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.eltetix.basiclib.utils.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 *    @desc: Device identifier
 */
public class DeviceIdentifier {

    /**
     * The SharedPreferences file name
     */
    private static final String PREFS_NAME = "DeviceInfo";
    private static final String KEY_DEVICE_ID = "deviceID";
    private static final String MD5_ALGORITHM = "MD5";
    private static final String EMPTY = "";
    /**
     * Process-wide cache of the identifier; after initialization it is written only through
     * setIdentify.
     */
    private static String identify = EMPTY;

    /**
     * MD5
     */
    public static String MD5(Object[] objs) {
        // Hashes the Arrays.toString text, such as "[a, b]", in the platform default charset; a
        // null array hashes the text "null".
        byte[] md5Bytes = MD5_Bytes(Arrays.toString(objs));
        if (null == md5Bytes) {
            return EMPTY;
        } else {
            StringBuilder hexValue = new StringBuilder(md5Bytes.length * 2);
            int val;
            for (byte md5Byte : md5Bytes) {
                // Masking maps a negative byte into 0-255, e.g. -1 becomes 255 and prints "ff";
                // values under 16 get a leading zero so each byte yields two digits, e.g. 10 gives
                // "0a".
                val = ((int) md5Byte) & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        }
    }

    /**
     * MD5
     */
    private static byte[] MD5_Bytes(String val) {
        if (null == val) {
            return null;
        }
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance(MD5_ALGORITHM);
            digest = md.digest(val.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        //将每个字节与0xff做与运算，然后转换成16进制，
        // 这样，一个字节就会变成两个16进制字符，在转换过程中遇到单个字符时进行补位
        for (int i = 0; i < bytes.length; i++) {
            int digital = bytes[i] & 0xff;
            String hexStr = Integer.toHexString(digital);
            if (hexStr.length() == 1) {
                md5str.append("0");
            }
            md5str.append(hexStr);
        }
        // The hex is upper-cased, so a 20-byte SHA-1 digest becomes 40 characters.
        return md5str.toString().toUpperCase(Locale.CHINA);
    }

    private static byte[] getHashByString(String info) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA1");
            sha.reset();
            sha.update(info.getBytes("UTF-8"));
            return sha.digest();
        } catch (Exception e) {

        }
        // Any failure yields an empty array, which bytesToHex turns into an empty string.
        return EMPTY.getBytes();
    }

    public static String getIdentify() {
        return identify;
    }

    public static void produceIdentify(Context context) {
        context = context.getApplicationContext();
        SPUtils spUtils = SPUtils.getInstance(PREFS_NAME);

        String deviceID = spUtils.getString(KEY_DEVICE_ID, EMPTY);
        // A saved non-empty ID wins, so the identifier persists across restarts while the
        // preferences keep it.
        if (!EMPTY.equals(deviceID)) {
            setIdentify(deviceID);
        } else {
            UUID uuid = UUID.randomUUID();
            String id = EMPTY;
            if (null != uuid){
                try {
                    // Appending the current milliseconds to the UUID text before hashing gives a
                    // 40-character uppercase hex ID.
                    String hexUUIDStr = bytesToHex(getHashByString(uuid.toString() + System.currentTimeMillis()));
                    if (!TextUtils.isEmpty(hexUUIDStr)){
                        id = hexUUIDStr;
                    }
                } catch (Exception e) {
                }
            }
            // If hashing failed, the ID is empty and that empty value is saved; because an empty
            // saved value counts as missing, the next call generates a new one.
            setIdentify(setEmptyStrIfNull(id));
            SPUtils.getInstance(PREFS_NAME).put(KEY_DEVICE_ID, getIdentify());
        }
        // Runs on both paths, so crash reports carry the current ID even when it is empty.
        CrashReport.putUserData(context, "did", getIdentify());
    }

    private static void setIdentify(String identify2) {
        identify = identify2;
    }

    private static String setEmptyStrIfNull(String deviceIdentify) {
        return null == deviceIdentify ? EMPTY : deviceIdentify;
    }
}
