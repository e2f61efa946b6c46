/*
 * Callback pair for a location lookup: a received location or a failure.
 */
package com.common.utils;

import com.common.utils.bean.MyLocation;

public interface LocationListener {

    void onReceiveLocation(MyLocation location);

    void Failed();

}
