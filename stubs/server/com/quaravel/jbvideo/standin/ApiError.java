package com.quaravel.jbvideo.standin;

/**
 * Stand-in API server (test code, not the app's backend): an error answer, sent as
 * {"code":code,"msg":msg} with HTTP 200.
 */
public class ApiError extends RuntimeException {
    public static final int SIGN = 1;
    /** a request the server refuses (missing or bad value, not enough points...) */
    public static final int FAIL = 2;
    public static final int LOGIN = 3;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ApiError(String msg) {
        this(FAIL, msg);
    }
}
