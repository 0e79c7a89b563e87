/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.homework.base;

public class StatisticsProxyImpl {

}
