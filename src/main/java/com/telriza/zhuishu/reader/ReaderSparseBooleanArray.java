/*
 * Wraps a SparseBooleanArray so each operation holds this object's lock, which lets reader threads
 * share int-keyed flags.
 */
package com.telriza.zhuishu.reader;

import android.util.SparseBooleanArray;

/**
 * @ Description: 阅读器使用稀疏布尔类型数组
 */

public class ReaderSparseBooleanArray {

    public SparseBooleanArray mSparseBooleanArray;

    public ReaderSparseBooleanArray() {
        mSparseBooleanArray = new SparseBooleanArray();
    }


    public void clear() {
        synchronized (this) {
            mSparseBooleanArray.clear();
        }
    }

    public boolean contains(int key) {
        synchronized (this) {
            // Linear key scan. Unlike get, it tells a key stored as false apart from an absent
            // one. size() re-enters the held lock, which Java allows.
            for(int i = 0; i < size(); i++) {
                if(mSparseBooleanArray.keyAt(i) == key) {
                    return true;
                }
            }
            return false;

        }
    }

    public void delete(int key) {
        synchronized (this){

            mSparseBooleanArray.delete(key);
        }
    }

    public boolean get(int key) {
        synchronized (this) {
            // A missing key returns false.
            return mSparseBooleanArray.get(key);
        }
    }

    public void put(int key, boolean value) {
        synchronized (this) {
            mSparseBooleanArray.put(key, value);
        }
    }

    public int size() {
        synchronized (this) {
            return mSparseBooleanArray.size();
        }
    }
}
