/*
 * Callback given to NetWorkUtil requests, receiving the raw response text on success or a bare
 * failure signal.
 */
package com.common.utils.net;

public interface NetWorkSuccess {
    void Successed(String response);
    void Failed();
}
