package com.quadalio.aihomework.ui.camera.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The upload of a log file for a feedback (the file goes with the request); the answer carries
 * nothing the app reads.
 */
public class FeedbackLog implements Serializable {

    public static class Input extends InputBase {
        /** The tree names no path for it. */
        public static final String URL = "/mathai/feedback/log";

        /** The time the log was asked for. */
        public long timestamp;

        private Input(long timestamp) {
            this.__aClass = FeedbackLog.class;
            this.__url = URL;
            this.__method = 1;
            this.timestamp = timestamp;
        }

        public static Input buildInput(long timestamp) {
            return new Input(timestamp);
        }

        @Override
        public Map<String, Object> getParams() {
            HashMap<String, Object> result = new HashMap<String, Object>();
            result.put("timestamp", this.timestamp);
            return result;
        }
    }
}
