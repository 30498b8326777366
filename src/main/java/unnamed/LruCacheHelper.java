/*
 * Stores typed values in SPUtils under keys prefixed by getTag(). It also keeps a recency list of
 * those prefixed keys under lruPrefix plus the tag, so that at most maxSize() entries survive.
 * Both get and put refresh recency before touching the value, so reads count as uses.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class LruCacheHelper {
  public abstract int maxSize();

  public abstract String getTag();

  private final static String lruPrefix ="LruStrHelper";

  /**
   * Moves tag plus key to the front and evicts the overflow. Example with tag T, maxSize 2 and
   * list [Ta, Tb]: touching c gives [Tc, Ta, Tb]. Tb sits at index 2, so its stored value and its
   * list entry are removed, and [Tc, Ta] is saved.
   */
  private void updateLru(String key) {
    List<String> lruList = new ArrayList<>();

    List<String> dataList = SPUtils.getDataList(BaseApplication.getInstance(),
        lruPrefix + getTag(), String.class);
    if (!NullChecker.isEmpty(dataList)) {
      lruList.addAll(dataList);
    }

    Iterator<String> lruIter = lruList.iterator();
    while (lruIter.hasNext()) {
      // Dropping an existing copy first keeps each key in the list only once.
      if (Objects.equals(lruIter.next(), getTag() + key)) lruIter.remove();
    }

    lruList.add(0, getTag() + key);
    int index = 0;
    Iterator<String> iter = lruList.iterator();
    while (iter.hasNext()) {
      String s = iter.next();
      if (index >= maxSize()) {
        SPUtils.getInstance().remove(s);
        iter.remove();
      }
      index++;
    }
    SPUtils.putDataList(BaseApplication.getInstance(), lruPrefix + getTag(),
        lruList);
  }


  public <T> T get(String key, T defaultValue) {
    updateLru(key);
    T t = null;
    // The default value's runtime type picks the SPUtils getter; a null default or any other type
    // returns null.
    if (defaultValue instanceof String) {
      t = (T) SPUtils.getInstance().getString(getTag() + key, (String) defaultValue);
    } else if (defaultValue instanceof Long) {
      t = (T) (Long) SPUtils.getInstance().getLong(getTag() + key, (Long) defaultValue);
    } else if (defaultValue instanceof Integer) {
      t = (T) (Integer) SPUtils.getInstance().getInt(getTag() + key, (Integer) defaultValue);
    } else if (defaultValue instanceof Boolean) {
      t = (T) (Boolean) SPUtils.getInstance().getBoolean(getTag() + key, (Boolean) defaultValue);
    } else if (defaultValue instanceof Float) {
      t = (T) (Float) SPUtils.getInstance().getFloat(getTag() + key, (Float) defaultValue);
    }
    return t;
  }

  public <T> void put(String key, T obj) {
    // Empty keys and null values are ignored before recency changes.
    if (TextUtils.isEmpty(key) || obj == null) return;
    updateLru(key);
    if (obj instanceof String) {
      SPUtils.getInstance().put(getTag() + key, (String) obj);
    } else if (obj instanceof Long) {
      SPUtils.getInstance().put(getTag() + key, (Long) obj);
    } else if (obj instanceof Integer) {
      SPUtils.getInstance().put(getTag() + key, (Integer) obj);
    } else if (obj instanceof Boolean) {
      SPUtils.getInstance().putBoolean(getTag() + key, (Boolean) obj);
    } else if (obj instanceof Float) {
      SPUtils.getInstance().put(getTag() + key, (Float) obj);
    }
  }

}
