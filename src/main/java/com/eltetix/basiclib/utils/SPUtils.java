/*
 * Key-value storage facade over MMKV. Named instances are cached in a Hashtable, one per name. A
 * null or blank name maps to "spUtils", and each instance wraps MMKV.mmkvWithID(name). Instance
 * getters fall back to false, -1, "" or an empty set when a key is missing. The static helpers
 * always use the "SP_NAME" store, whatever instance exists. They keep lists as Gson JSON arrays
 * and objects as Base64 Java serialization, and their Context parameters are not read. As MMKV
 * requires, the library must be initialized before any instance or helper is used.
 */
package com.eltetix.basiclib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;

public final class SPUtils {

    public static final String SP_NAME = "SP_NAME";
    public static final String LAST_AD_SHOW_TIME = "LAST_AD_SHOW_TIME";

    /**
     * Paired with the synchronized getInstance, so each name gets exactly one SPUtils for the life
     * of the process.
     */
    private static Map<String, SPUtils> sSPMap = new Hashtable<>();

    private MMKV sp;

    public static SPUtils getInstance() {
        // Same instance as getInstance(null) or getInstance(" "), all mapped to "spUtils".
        return getInstance("");
    }

    public static synchronized SPUtils getInstance(String name) {
        // For example, null, "" and "\t" all become "spUtils", while " a" is kept as given.
        if (isSpace(name)) {
            name = "spUtils";
        }
        SPUtils spUtils = sSPMap.get(name);
        if (spUtils == null) {
            spUtils = new SPUtils(name);
            sSPMap.put(name, spUtils);
        }
        return spUtils;
    }

    private SPUtils(final String name) {
        // Uses MMKV's default mode for this id; instances with the same name share the same data.
        sp = MMKV.mmkvWithID(name);

    }

    /**
     * Copies every entry from the named SharedPreferences into this MMKV and then clears that
     * SharedPreferences file, leaving MMKV as the only copy.
     */
    private void importSharedPreferences(Context context, final String name) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.sp.importFromSharedPreferences(sp);
        sp.edit().clear().apply();
    }


    /**
     * sp里面含有的value清空，慎用
     */
    public void clear() {
        // Removes every key in this named store, including values written by other code that uses
        // the same name.
        sp.clear();
    }

    /**
     * 是否包含某个key
     */
    public boolean contains(@NonNull final String key) {
        return sp.contains(key);
    }

    /**
     * 获取boolean
     */
    public boolean getBoolean(@NonNull final String key) {
        return sp.decodeBool(key, false);
    }


    /**
     * 获取boolean
     */
    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return sp.decodeBool(key, defaultValue);
    }

    /**
     * 存入boolean
     */
    public void putBoolean(@NonNull final String key, final boolean value) {
        sp.encode(key, value);
    }

    /**
     * 获取float
     */
    public float getFloat(@NonNull final String key) {
        // The -1 default cannot be told apart from a stored -1, and the same holds for the long
        // and int getters; use contains when that matters.
        return sp.decodeFloat(key, -1f);
    }


    /**
     * 获取float
     */
    public float getFloat(@NonNull final String key, final float defaultValue) {
        return sp.decodeFloat(key, defaultValue);
    }

    /**
     * 获取long
     */
    public long getLong(@NonNull final String key) {
        return sp.decodeLong(key, -1L);
    }

    /**
     * 获取long
     */
    public long getLong(@NonNull final String key, final long defaultValue) {
        return sp.decodeLong(key, defaultValue);
    }


    /**
     * 获取int
     */
    public int getInt(@NonNull final String key) {
        return sp.decodeInt(key, -1);
    }

    public int getInt(@NonNull final String key, final int defaultValue) {
        return sp.decodeInt(key, defaultValue);
    }


    /**
     * 存入String
     */
    public void put(@NonNull final String key, @NonNull final String value) {
        sp.encode(key, value);
    }

    /**
     * 存入int
     */
    public void put(@NonNull final String key, final int value) {
        sp.encode(key, value);
    }

    /**
     * 存入long
     */
    public void put(@NonNull final String key, final long value) {
        sp.encode(key, value);
    }

    /**
     * 存入float
     */
    public void put(@NonNull final String key, final float value) {
        sp.encode(key, value);
    }

    /**
     * 存入Set
     */
    public void put(@NonNull final String key, @NonNull final Set<String> values) {
        // Goes through the SharedPreferences-style API that MMKV implements rather than encode.
        sp.putStringSet(key, values);
    }

    /**
     * 删除key
     */
    public void remove(@NonNull final String key) {
        sp.remove(key);
    }

    /**
     * 获取String
     */
    public String getString(@NonNull final String key) {
        // A missing key gives "", not null.
        return sp.decodeString(key, "");
    }

    /**
     * 获取String
     */
    public String getString(@NonNull final String key, @NonNull final String defaultValue) {
        return sp.decodeString(key, defaultValue);
    }

    /**
     * 获取Set
     */
    public Set<String> getStringSet(@NonNull final String key) {
        return sp.getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * 获取Set
     */
    public Set<String> getStringSet(@NonNull final String key, @NonNull final Set<String> defaultValue) {
        return sp.getStringSet(key, defaultValue);
    }


    /**
     * SP里面所有的key
     */
    public String[] allKeys() {
        return sp.allKeys();
    }


    /**
     * True for null, empty or whitespace-only strings.
     */
    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 将List数据存储为JSON
     */
    public static <T> void putDataList(Context context, String key, List<T> dataList) {
        // A null list writes nothing and keeps any existing value; an empty list is stored as
        // "[]".
        if (null == dataList) {
            return;
        }
        // Always the "SP_NAME" store, separate from the default "spUtils" instance, so read it
        // back with getDataList, not getString.
        MMKV sp = MMKV.mmkvWithID(SPUtils.SP_NAME);
        Gson gson = new Gson();

        sp.encode(key, gson.toJson(dataList));
    }


    /**
     * 将List数据存储为JSON
     */
    public static <T> void putDataList(String key, List<T> dataList) {
        if (null == dataList) {
            return;
        }
        MMKV sp = MMKV.mmkvWithID(SPUtils.SP_NAME);
        Gson gson = new Gson();

        sp.encode(key, gson.toJson(dataList));
    }

    /**
     * 将List数据存储为JSON
     */
    public static <T> boolean putDataListWithResult(Context context, String key, List<T> dataList) {
        if (null == dataList) {
            return false;
        }
        MMKV sp = MMKV.mmkvWithID(SPUtils.SP_NAME);
        Gson gson = new Gson();

        // Returns MMKV's encode result; a null list gives false and writes nothing.
        return sp.encode(key, gson.toJson(dataList));
    }

    /**
     * 获取JSON字符串并解析为List
     *
     * @return List<T>
     */
    public static <T> List<T> getDataList(Context context, String key, Class<T> cls) {

        MMKV sp = MMKV.mmkvWithID(SPUtils.SP_NAME);
        List<T> dataList = new ArrayList<T>();
        try {
            String savedData = sp.getString(key, null);
            // A missing or empty value gives an empty, mutable list.
            if (savedData == null || savedData.isEmpty()) {
                return dataList;
            }
            Gson gson = new Gson();
            // Non-array JSON throws in getAsJsonArray; the exception is logged and the empty list
            // is returned.
            JsonArray array = new JsonParser().parse(savedData).getAsJsonArray();

            for (JsonElement item : array) {
                // Each element is converted to cls on its own, so items are real T objects rather
                // than generic maps; if the third element fails, the first two are still returned.
                dataList.add(gson.fromJson(item, cls));
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }

        return dataList;
    }

    public static <T> List<T> getDataList(String key, Class<T> cls) {

        MMKV sp = MMKV.mmkvWithID(SPUtils.SP_NAME);
        List<T> dataList = new ArrayList<T>();
        try {
            String savedData = sp.getString(key, null);
            if (savedData == null || savedData.isEmpty()) {
                return dataList;
            }
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(savedData).getAsJsonArray();

            for (JsonElement item : array) {
                dataList.add(gson.fromJson(item, cls));
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }

        return dataList;
    }

    /**
     * 清空指定List
     */
    public static <T> void clearDataList(Context context, String key) {
        // Removes the key from the "SP_NAME" store; T is not used.
        MMKV sp = MMKV.mmkvWithID(SPUtils.SP_NAME);
        sp.remove(key);
    }

    /**
     * 保存对象
     *
     * @param context 上下文
     * @param key     存储对象的Key
     * @param object  要保存的对象，只能保存实现了serializable的对象
     */
    public static void putObject(Context context, String key, Object object) {
        MMKV sharedPreferences = MMKV.mmkvWithID(SPUtils.SP_NAME);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;

        try {
            oos = new ObjectOutputStream(baos);
            // The object graph must be Serializable; otherwise writeObject throws an IOException,
            // which is logged, and nothing is stored.
            oos.writeObject(object);
            // Base64.DEFAULT may insert line breaks; getObject decodes with the same flag.
            String objectBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

            sharedPreferences.encode(key, objectBase64);
        } catch (IOException e) {
            CrashUtil.logError(e);
        } finally {
            try {
                baos.close();
                if (null != oos) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static <T> T getObject(Context context, String key) {
        MMKV sharedPreferences = MMKV.mmkvWithID(SPUtils.SP_NAME);
        // A missing key returns null without decoding anything.
        if (sharedPreferences.contains(key)) {
            String objectBase64 = sharedPreferences.getString(key, null);
            // A stored value that is not valid Base64 makes decode throw IllegalArgumentException,
            // which is not caught in this method.
            byte[] buffer = Base64.decode(objectBase64, Base64.DEFAULT);

            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;

            try {
                ois = new ObjectInputStream(bais);
                // Unchecked cast: a wrong T only fails later, at the caller's use, with
                // ClassCastException.
                T t = (T) ois.readObject();
                return t;
            } catch (ClassNotFoundException e) {
                // On class or stream errors the trace is printed, the streams are closed in
                // finally and the method returns null.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (null != ois) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return null;
    }

    /**
     * Removes the five draft keys from the default instance, whichever instance this is called on.
     */
    public void clearTrendDraft() {
        getInstance().remove("spTitle");
        getInstance().remove("spContent");
        getInstance().remove("spImgTitle");
        getInstance().remove("spImgContent");
        getInstance().remove("spImgIntroduction");
    }


}
