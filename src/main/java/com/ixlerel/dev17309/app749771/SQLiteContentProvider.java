/*
 * Abstract ContentProvider base that keeps a per-thread Boolean transaction flag.
 */
package com.ixlerel.dev17309.app749771;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> mTransactionFlag = new ThreadLocal<>();
}
