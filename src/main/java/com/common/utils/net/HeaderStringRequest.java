/*
 * Volley string request in which one caller-supplied map serves as both the form parameters and
 * the HTTP headers; with a null map, each falls back to the StringRequest default.
 */
package com.common.utils.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class HeaderStringRequest extends StringRequest {

    private HashMap<String,String> paramsMap = null;

    public HeaderStringRequest(int method, String url, HashMap<String,String> paramsMap, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.paramsMap=paramsMap;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return paramsMap!=null? paramsMap:super.getParams();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the very same map as getParams, so every form field is also sent as a request
        // header.
        return paramsMap!=null? paramsMap:super.getHeaders();
    }
}
