/*
 * Plain holder pairing a module id with a class name.
 */
package com.baidu.homework.common.module.entity;

public class ModuleItem {
    public String id;

    public String className;

}
