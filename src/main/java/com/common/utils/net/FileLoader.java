/*
 * Fetches a url's whole body as a byte array, from a pluggable cache when it can and otherwise
 * through Volley. get() is the single entry point: it checks the calling thread, tries the
 * FileCache, and otherwise queues a FileRequest. That request's success callback fills the cache
 * before it passes a FileContainer on. One FileListener receives both results and errors, because
 * it extends Volley's ErrorListener. get() reads useCache and mMustRunMainThread when it runs, and
 * the callback reads useCache again when the response arrives.
 */
package com.common.utils.net;

import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Downloads whole files as bytes through a Volley queue, in the manner of Volley's ImageLoader:
 * get(url, listener) answers from the FileCache when the cache is in use and holds the url
 * (isImmediate true), otherwise starts a GET and answers when the bytes arrive (isImmediate
 * false), storing them in the cache first. Failures go to onErrorResponse. Volley delivers on the
 * main thread.
 */
public class FileLoader {

    /**
     * Where downloaded files are kept between requests; getData returns null when url is not
     * held.
     */
    public interface FileCache {
        byte[] getData(String url);

        void putData(String url, byte[] data);
    }

    /**
     * Receives the downloaded file; isImmediate is true when it came from the cache during get().
     */
    public interface FileListener extends Response.ErrorListener {
        void onResponse(FileContainer fileContainer, boolean isImmediate);
    }

    /**
     * A loaded file and the url it came from.
     */
    public static class FileContainer {
        private final byte[] data;
        private final String requestUrl;

        public FileContainer(byte[] data, String requestUrl) {
            this.data = data;
            this.requestUrl = requestUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getRequestUrl() {
            return requestUrl;
        }
    }

    private final RequestQueue mRequestQueue;
    private final FileCache mCache;
    /**
     * Read both when get() starts and when the response arrives, so changing it in between decides
     * whether the downloaded bytes are stored.
     */
    private boolean useCache = true;
    /** When true, get() must be called on the main thread. */
    private boolean mMustRunMainThread = true;

    public FileLoader(RequestQueue queue, FileCache fileCache) {
        mRequestQueue = queue;
        mCache = fileCache;
    }

    /**
     * false: neither reads nor fills the FileCache (nor Volley's own cache).
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /**
     * false lets get() be called from any thread.
     */
    public void setMustRunMainThread(boolean mustRunMainThread) {
        this.mMustRunMainThread = mustRunMainThread;
    }

    public void get(final String requestUrl, final FileListener listener) {
        // A thread without a looper has myLooper() null, so it also fails this check.
        if (mMustRunMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("FileLoader.get must be invoked from the main thread.");
        }
        if (useCache && mCache != null) {
            byte[] cached = mCache.getData(requestUrl);
            // An empty array still counts as a hit; only null falls through to the network.
            if (cached != null) {
                listener.onResponse(new FileContainer(cached, requestUrl), true);
                return;
            }
        }
        FileRequest request = new FileRequest(requestUrl, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] data) {
                // Checked when the response is delivered, not when the request was made.
                if (useCache && mCache != null) {
                    mCache.putData(requestUrl, data);
                }
                listener.onResponse(new FileContainer(data, requestUrl), false);
            }
        }, listener);
        // Volley's own cache follows the same switch, so with useCache false every call goes to
        // the network.
        request.setShouldCache(useCache);
        mRequestQueue.add(request);
    }

    /**
     * GET whose response is the raw body.
     */
    private static class FileRequest extends Request<byte[]> {
        private final Response.Listener<byte[]> mListener;

        FileRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
            super(Method.GET, url, errorListener);
            mListener = listener;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            // The body is passed on unchanged, and the parsed cache headers decide how long
            // Volley's cache keeps it.
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(byte[] response) {
            mListener.onResponse(response);
        }
    }
}
