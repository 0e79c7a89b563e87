/*
 * Request model for a password check call at the path /session/submit/passwordcheck, carrying a
 * phone number, an old password, a ticket and a randstr value. Input can only be made through
 * buildInput, whose private constructor also fills the inherited request fields: the result class,
 * the URL, the pid and a method code of 1. getParams hands the four values over as a map under
 * their field names, and toString renders the pid, path and query.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Sessionpasswordcheck implements Serializable {

    public static class Input extends InputBase {
        public static final String URL = "/session/submit/passwordcheck";

        public String phone;

        public String oldpassword;

        public String ticket;

        public String randstr;

        /**
         * Kept private so buildInput is the only way to create an Input.
         */
        private Input(String phone, String oldpassword, String ticket, String randstr) {
            this.__aClass = Sessionpasswordcheck.class;
            this.__url = URL;
            this.__pid = "saas-passport";
            this.__method = 1;

            this.phone = phone;
            this.oldpassword = oldpassword;
            this.ticket = ticket;
            this.randstr = randstr;
        }

        public static Input buildInput(String phone, String oldpassword, String ticket, String randstr) {
            return new Input(phone, oldpassword, ticket, randstr);
        }

        @Override
        public Map<String, Object> getParams() {
            // HashMap accepts null values, so an unset field is still sent under its key with a
            // null value.
            HashMap<String, Object> result = new HashMap<String, Object>();
            result.put("phone", this.phone);
            result.put("oldpassword", this.oldpassword);
            result.put("ticket", this.ticket);
            result.put("randstr", this.randstr);
            return result;
        }

        @Override
        public String toString() {
            // Values are appended as given, so a null field shows up as the text null in the
            // string.
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(__pid).append("/session/submit/passwordcheck?&phone=");
            urlBuilder.append(phone).append("&oldpassword=");
            urlBuilder.append(oldpassword).append("&ticket=");
            urlBuilder.append(ticket).append("&randstr=");
            return urlBuilder.append(randstr).toString();
        }
    }
}
