/*
 * Models one answer to the page as {"err":{"code":...,"msg":...},"result":...} and turns it into a
 * "javascript:" call. The default constructor gives code "-1", an unknown-error message and a null
 * result. The delay flag tells JsCallNative to send nothing now.
 */
package com.tallara.xingzuo.joke;

import com.alibaba.fastjson.JSON;

/**
 * native调用js返回结果表示
 */
public class NativeResult {
    private Err err;
    private Object result;
    private boolean delay;


    public NativeResult() {
        err = new Err();
    }

    /**
     * @param delay true为延时执行
     */
    public NativeResult(boolean delay) {
        this();
        this.delay = delay;
    }

    public NativeResult(Err err, Object result) {
        this.err = err;
        this.result = result;
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again. Example: it's becomes javascript:cb('it\'s').
     */
    public static String getResponsString(String callbackName, String result) {
        return ("javascript:" + callbackName + "('" + result.replace("\\", "\\\\").replace("'", "\\'") + "')");
    }

    public String getErrJson() {
        return err.toString();
    }

    public String getResultJson() {
        // A null result becomes the JSON text null.
        return JSON.toJSONString(result);
    }

    public boolean isDelay() {
        return delay;
    }

    public void setDelay(boolean delay) {
        this.delay = delay;
    }

    public String getJson() {
        // With the default constructor this gives {"err":{"code":"-1","msg":"..."},"result":null}.
        return "{\"err\":" + err.toString() + ",\"result\":" + getResultJson() + "}";
    }

    public static class Err {
        private String errCode = "-1";
        private String message;

        public Err() {
            errCode = "-1";
            message = "未知错误";
        }

        public Err(String errCode, String message) {
            this.errCode = errCode;
            this.message = message;
        }

        public void setInfor(String errCode, String message) {
            this.errCode = errCode;
            this.message = message;
        }

        @Override
        public String toString() {
            // JSON.toJSONString quotes and escapes both values, and a null message is written as
            // null.
            return "{" +
                    "\"code\":" + JSON.toJSONString(errCode) +
                    ",\"msg\":" + JSON.toJSONString(message) +
                    '}';
        }
    }
}
