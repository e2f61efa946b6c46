/*
 * Click callback that passes a String named comment to the implementer.
 */
package com.common.myinterface;

public interface PointClick {
    void onClick(String comment);
}
