/*
 * A Serializable item carrying a single int flag, hasVideo, which starts at 0.
 */
package com.quadalio.aihomework.views;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

public class TinfoItem implements Serializable, INoProguard {

    public int hasVideo = 0;//1有视频 0 没有视频
}
