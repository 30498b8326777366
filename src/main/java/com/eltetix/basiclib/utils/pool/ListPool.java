/*
 * Recycles ArrayList objects so callers can borrow an empty list and hand it back instead of
 * allocating one. init fills the pool with INITIAL_POOL_SIZE empty lists, 10 unless the
 * two-argument constructor changes it. obtainList pops the last stored list, or creates one when
 * none are left. releaseList clears a returned list and keeps it while fewer than MAX_POOL_SIZE
 * are stored, and the per-instance lock guards the pool in both calls.
 */
package com.eltetix.basiclib.utils.pool;

import com.eltetix.basiclib.utils.NullChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Pool of reusable ArrayLists. Each ListPool keeps its own size limits, set by its
 * constructor.
 */
public class ListPool<T> {
    private int INITIAL_POOL_SIZE = 10;
    private int MAX_POOL_SIZE = 100;
    public final List<ArrayList<T>> pool = new ArrayList<>();
    private final Lock lock = new ReentrantLock();

    public ListPool() {
        MAX_POOL_SIZE = 100;
        init();
    }

    public ListPool(int maxSize) {
        MAX_POOL_SIZE = maxSize;
        init();
    }

    public ListPool(int initSize, int maxSize) {
        INITIAL_POOL_SIZE = initSize;
        MAX_POOL_SIZE = maxSize;
        init();
    }

    /**
     * Each constructor stores its sizes before calling this, because it reads INITIAL_POOL_SIZE;
     * an initSize of 0 or less leaves the pool empty at start.
     */
    private void init() {
        for (int i = 0; i < INITIAL_POOL_SIZE; i++) {
            pool.add(new ArrayList<>());
        }
    }


    // 从对象池获取对象 如果池为空则新建一个
    public ArrayList<T> obtainList() {
        ArrayList<T> list;
        lock.lock();
        try {
            if (pool.isEmpty()) {
                // 如果池为空，创建一个新对象
                list = new ArrayList<>();
            } else {
                // 从池中取出一个列表（从末尾取避免重排序）
                list = pool.remove(pool.size() - 1);
            }
        } finally {
            lock.unlock();
        }
        return list;
    }

    // 将对象放回对象池
    public void releaseList(ArrayList<T> list) {
        // A list that NullChecker.isEmpty reports as empty is not taken back into the pool.
        if (NullChecker.isEmpty(list)) return;
        // The list is cleared outside the lock, and the same object is handed out by a later
        // obtainList, so the caller must stop using it once it is released.
        list.clear(); //清空列表
        lock.lock();
        try {
            if (pool.size() < MAX_POOL_SIZE) {
                pool.add(list);
            }
        } finally {
            lock.unlock();
        }
    }

    public int size() {
        return pool.size();
    }
}
