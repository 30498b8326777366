/*
 * Tracks which identity ids are selected in a tag picker, as an ordered list without repeats. The
 * selection can be queried by position, membership and count, and joined into a comma-separated
 * string.
 */
package com.eltetix.kjq.profile.entity;

import com.eltetix.basiclib.utils.NullChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.annotation.Nullable;

/**
 * 仅用于创作者中心认证标签选择器
 */
public class CreatorCheck {
    private final List<Integer> checkList = new ArrayList<>();

    /**
     * 选中
     *
     * @param identifyId 认证身份Id
     */
    public void check(Integer identifyId) {
        // Duplicate guard: checking an id that is already selected leaves the list and its order
        // unchanged. For example, check(5), check(7), check(5) leaves [5, 7].
        if (checkList.contains(identifyId)) {
            //选中的不添加
            return;
        }
        checkList.add(identifyId);
    }

    /**
     * 通过 认证身份Id 返回选中标签的下标
     */
    public @Nullable
    int indexOf(int identifyId) {
        // Linear scan that returns the position within the selection, not within the full tag
        // list. With [5, 7], indexOf(7) is 1 and indexOf(9) is -1. The int argument is boxed for
        // Objects.equals, which compares by value.
        int index = 0;
        for (Integer id : checkList) {
            if (Objects.equals(id, identifyId)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * 通过 认证身份Id 返回是否被选中
     */
    public boolean isCheck(Integer identifyId) {
        // An empty selection answers false before any scan.
        if (NullChecker.isEmpty(checkList)) {
            return false;
        }
        for (Integer id : checkList) {
            if (Objects.equals(id, identifyId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回选中标签的数量
     */
    public int size() {
        return checkList.size();
    }

    /**
     * 将所有的已选的标签id返回，并以逗号`,`分割
     * 例如: `"10001,10002,10009"`
     */
    public String toUpString() {
        // Joins in selection order, with a comma only between items. [10001, 10002] gives
        // "10001,10002", a single item gives no comma, and an empty selection gives "".
        StringBuilder sb = new StringBuilder();
        Iterator<Integer> iterator = checkList.iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            sb.append(next);
            if (iterator.hasNext()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 反选，该方法不必校验输入的参数是否存在
     *
     * @param identifyId 认证身份Id
     */
    public void unCheck(Integer identifyId) {
        if (identifyId == null) {
            return;
        }
        // Removal goes through the iterator so the list can change while it is walked without
        // ConcurrentModificationException. Every equal entry is removed, and an id that is not
        // present changes nothing.
        Iterator<Integer> iterator = checkList.iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            if (Objects.equals(next, identifyId)) {
                iterator.remove();
            }
        }
    }

}
