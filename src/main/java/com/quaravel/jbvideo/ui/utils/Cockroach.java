/*
 * install sets the process-wide default uncaught-exception handler once. Later calls return at
 * once, so the first exceptionHandler stays in effect. For the main thread the handler never
 * returns: it keeps re-entering Looper.loop and reports every exception that escapes. For any
 * other thread, the exception is reported and that thread then ends.
 */
package com.quaravel.jbvideo.ui.utils;

import android.os.Looper;

/**
 * 异常捕捉：未捕获的异常交给ExceptionHandler而不让应用退出。
 * 主线程抛出的异常结束了Looper.loop()，这里在主线程上重新进入loop，界面继续响应。
 */
public class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static boolean installed;

    public static synchronized void install(final ExceptionHandler exceptionHandler) {
        if (installed) {
            return;
        }
        installed = true;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handle(exceptionHandler, thread, throwable);
                if (thread == Looper.getMainLooper().getThread()) {
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable e) {
                            handle(exceptionHandler, thread, e);
                        }
                    }
                }
            }
        });
    }

    private static void handle(ExceptionHandler exceptionHandler, Thread thread, Throwable throwable) {
        // The stack trace is always printed. Anything the handler itself throws is swallowed, so
        // it cannot escape from inside the loop above.
        throwable.printStackTrace();
        if (exceptionHandler != null) {
            try {
                exceptionHandler.handlerException(thread, throwable);
            } catch (Throwable ignored) {
            }
        }
    }
}
