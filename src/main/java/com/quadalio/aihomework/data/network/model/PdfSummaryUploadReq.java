package com.quadalio.aihomework.data.network.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * API:
 * /mathai/summarize/uploadpdf
 * 上传 PDF 文件，返回文档 id 和文件地址
 */
public class PdfSummaryUploadReq implements Serializable {

    public String docId = "";

    public String url = "";

    public static class Input extends InputBase implements Serializable {

        public static final String URL = "/mathai/summarize/uploadpdf";

        private Input() {
            __aClass = PdfSummaryUploadReq.class;
            __url = URL;
            __pid = "aihomework";
            __method = 1;
        }

        public static Input buildInput() {
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            return new HashMap<>();
        }

        @Override
        public String toString() {
            return __pid + URL;
        }
    }
}
