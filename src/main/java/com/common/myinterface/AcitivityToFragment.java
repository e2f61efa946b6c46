/*
 * Callback that receives an activity result: request code, result code and Intent.
 */
package com.common.myinterface;

import android.content.Intent;

public interface AcitivityToFragment {
    void getActivityresult(int requestCode, int resultCode, Intent data);
}
