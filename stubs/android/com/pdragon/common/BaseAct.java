// Stand-in for the vendor's screen base Activity (com.pdragon.common.BaseAct), which cannot be had:
// a plain support FragmentActivity.
package com.pdragon.common;

import android.support.v4.app.FragmentActivity;

public class BaseAct extends FragmentActivity {
}
