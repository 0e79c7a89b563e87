/*
 * Describes a request and the shape of its response: Input carries the grade parameter and request
 * settings, and the response fills cfg with items holding a name, a list of patterns and a domain,
 * all defaulting to empty rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.StringDecryptor;

/**
 * API:
 * userinfra/pluto/app/reqctrl
 * 默认请求分配
 *
 */
public class AppReqCtrl implements Serializable {

    public List<CfgItem> cfg = new ArrayList<CfgItem>();

    public static class Input extends InputBase {

        public static final String URL = "/pluto/app/reqctrl";

        public int grade;

        private Input(int grade) {
            this.__aClass = AppReqCtrl.class;
            this.__url = URL;
            this.__pid = "userinfra";
            this.__method = 1;
            this.grade = grade;
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("grade", this.grade);
            return params;
        }

        /**
         * The constructor is private, so this factory is the only way to build an Input.
         */
        public static AppReqCtrl.Input buildInput(int grade) {
            return new AppReqCtrl.Input(grade);
        }

        @Override
        public String toString() {
            // For grade 3 this gives the environment string for the pid followed by
            // /pluto/app/reqctrl?&grade=3.
            return StringDecryptor.getEnv(__pid)
                    + URL + "?&grade=" + this.grade;
        }

    }

    public static class CfgItem implements Serializable {

        public String name = "";

        public List<String> patterns = new ArrayList<String>();

        public String domain = "";

    }

}
