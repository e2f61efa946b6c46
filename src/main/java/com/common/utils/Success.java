/*
 * Callback reporting either a result string or a failure.
 */
package com.common.utils;

public interface Success {

    void success(String result);

    void failed();
}
