package com.baidu.homework.common.ui.widget;

/**
 * Declares no members; it serves only as a type name.
 */
public interface StorageHostTable {
}
