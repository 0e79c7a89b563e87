/*
 * Models a page OCR exchange: IxmeRioReq holds the page's OCR result, and the nested Input
 * describes the request that produces it. The result nests question regions, and each region has a
 * four-corner outline, a bounding rectangle and a list of seg points. Input fixes the endpoint
 * path, pid and method on InputBase and names IxmeRioReq as the class for the result. Only the
 * width and height are sent as parameters.
 */
package com.quadalio.aihomework.ui.ixmerio.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IxmeRioReq implements Serializable {
    public PageOcrInfo pageOcrInfo;
    public String pageImageUrl;
    public String pageOcrId;
    public String pageMessage;
    public String askMsgId;

    /**
     * Strings start empty and the OCR info starts with no regions, so readers need no null checks
     * on them; pageOcrId alone is left null until it is assigned.
     */
    public IxmeRioReq() {
        pageOcrInfo = new PageOcrInfo();
        pageImageUrl = "";
        pageMessage = "";
        askMsgId = "";
    }

    public static class PageOcrInfo implements Serializable {
        /**
         * Begins empty, not null, so a page with no detected questions can be iterated at once.
         */
        public ArrayList<QuestionRegion> question_region;
        public int direction;

        public PageOcrInfo() {
            question_region = new ArrayList<>();
        }

        /**
         * One detected question with its label and geometry. The constructor creates pos,
         * pos_rectangle and seg so none of them starts null; label and sessionId are left null.
         */
        public static class QuestionRegion implements Serializable {
            public String label;
            public Pos pos;
            public PosRectangle pos_rectangle;
            public ArrayList<Seg> seg;
            public String sessionId;

            public QuestionRegion() {
                pos = new Pos();
                pos_rectangle = new PosRectangle();
                seg = new ArrayList<>();
            }

            public static class Pos implements Serializable {
                /**
                 * Four separate corner points, (x1,y1) through (x4,y4), so a tilted outline can be
                 * kept as well as an upright one.
                 */
                public int x1, y1, x2, y2, x3, y3, x4, y4;
            }

            public static class PosRectangle implements Serializable {
                /**
                 * An upright box given by its origin (x, y) and its size (w, h), rather than by
                 * two opposite corners.
                 */
                public int x, y, w, h;

                @Override
                public String toString() {
                    return "PosRectangle{" +
                            "x=" + x +
                            ", y=" + y +
                            ", w=" + w +
                            ", h=" + h +
                            '}';
                }
            }

            public static class Seg implements Serializable {
                /**
                 * A single point; a region keeps any number of these in its seg list.
                 */
                public int x, y;
            }
        }
    }

    /**
     * Request side of the call: InputBase gets the result class, path, pid and method from the
     * constructor, and getParams supplies the query values.
     */
    public static class Input extends InputBase implements Serializable {

        public static final String URL = "/mathai/chat/pageOcr";

        private int w;
        private int h;
        /**
         * Starts empty and is absent from getParams, so the map never carries it; callers assign
         * it directly.
         */
        public String imgBase64;

        /**
         * Kept private, so buildInput is the only way to create an Input.
         */
        private Input(int w, int h) {
            __aClass = IxmeRioReq.class;
            __url = URL;
            __pid = "aihomework";
            __method = 1;
            imgBase64 = "";
            this.w = w;
            this.h = h;
        }


        public static Input buildInput(int w, int h) {
            return new Input(w, h);
        }

        @Override
        public Map<String, Object> getParams() {
            // Only w and h go in, as boxed Integers; for w=1080 and h=1920 the map is {w=1080,
            // h=1920}.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("w", w);
            hashMap.put("h", h);
            return hashMap;
        }

        @Override
        public String toString() {
            // Joins pid, path and the size query with no separator between pid and path: w=1080,
            // h=1920 gives "aihomework/mathai/chat/pageOcr?w=1080&h=1920".
            return new StringBuilder().append(__pid).append(URL)
                    .append("?w=").append(w)
                    .append("&h=").append(h)
                    .toString();
        }
    }
}
