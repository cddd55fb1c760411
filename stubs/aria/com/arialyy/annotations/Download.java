// Stand-in for Aria 3.8 (me.laoyuyu.aria:annotations): com.arialyy.annotations.Download.
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the methods that Aria's annotation processor wires into a {@code $$DownloadListenerProxy}.
 * No processor runs here: the proxies are checked in, so these only document the methods.
 */
public @interface Download {

    /** The method is called while a download task runs. */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.METHOD)
    @interface onTaskRunning {
    }

    /** The method is called when a download task completes. */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.METHOD)
    @interface onTaskComplete {
    }
}
