package com.baidu.homework.common.utils;

/**
 * Marks a class whose members keep their names for JSON and reflection.
 */
public interface INoProguard {
}
