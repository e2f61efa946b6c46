// Stand-in for the vendor's main-screen base Activity (com.pdragon.common.MainActFragment), which
// cannot be had: a plain support FragmentActivity.
package com.pdragon.common;

import android.support.v4.app.FragmentActivity;

public class MainActFragment extends FragmentActivity {
}
