/*
 * Keeps a shared store of random UUID strings so callers can take a key and later hand it back for
 * reuse. The static block puts 100 keys in the set when the class loads. obtainKey removes one
 * stored key, or makes a fresh one when none are left. releaseKey adds a key back only while fewer
 * than 300 are held, and both methods hold the lock while they touch the set.
 */
package com.eltetix.basiclib.utils.pool;

import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Hands out UUID strings from a set that every instance shares because it is static. Each instance
 * shares one static lock as well.
 */
public class KeyPool {
    // 初始大小
    private static final int INITIAL_POOL_SIZE = 100;
    // 最大池大小
    private static final int MAX_POOL_SIZE = 300;

    // 对象池
    public static final HashSet<String> pool = new HashSet<>();
    private static final Lock lock = new ReentrantLock();

    static {
        for (int i = 0; i < INITIAL_POOL_SIZE; i++) {
            pool.add(UUID.randomUUID().toString());
        }
    }


    // 从对象池获取对象 如果池为空则新建一个
    public String obtainKey() {
        lock.lock();
        try {
            if (pool.isEmpty()) {
                // 如果池为空，创建一个新对象
                return UUID.randomUUID().toString();
            } else {
                // HashSet has no order, so which key comes out cannot be predicted; removing it
                // through the iterator takes it out of the set before it is returned.
                Iterator<String> iterator = pool.iterator();
                if(iterator.hasNext()) {
                    String key = iterator.next();
                    iterator.remove(); // 移除该元素
                    return key;
                }else{
                    return UUID.randomUUID().toString();
                }

            }
        } finally {
            lock.unlock();
        }
    }

    // 将对象放回对象池
    public void releaseKey(String key) {
        lock.lock();
        try {
            // A key already in the set is not stored twice, so releasing the same key twice keeps
            // one copy; once 300 keys are held, a released key is simply dropped.
            if (pool.size() < MAX_POOL_SIZE) {
                pool.add(key);
            }
        } finally {
            lock.unlock();
        }
    }

    public int size(){
        return pool.size();
    }
}
