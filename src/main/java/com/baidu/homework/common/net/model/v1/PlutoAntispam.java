package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * API:
 * /pluto/app/antispam
 * 反作弊初始化：下发本次安装使用的密钥
 */
public class PlutoAntispam implements Serializable {

    public String data = "";

    public long expireTime = 0;
}
