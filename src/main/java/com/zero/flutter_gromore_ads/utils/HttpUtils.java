/*
 * Wraps a single AsyncHttpClient per instance for GET and POST calls, with the headers supplied by
 * getRequestHeaders. getResponseHandler gives a JSON handler that parses the body into a
 * JSONObject and leaves its callbacks empty.
 */
package com.zero.flutter_gromore_ads.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class HttpUtils {

    public AsyncHttpClient asyncHttpClient;

    public HttpUtils() {
        asyncHttpClient = new AsyncHttpClient();
    }

    /**
     * GET请求
     */
    public void get(Context context, String url, ResponseHandlerInterface responseHandler) {
        RequestParams p = new RequestParams();
        // The GET request carries one parameter whose name and value are both empty.
        p.put("", "");
        asyncHttpClient.get(context, url, getRequestHeaders(), p, responseHandler);
    }

    /**
     * 获取请求头
     */
    public Header[] getRequestHeaders() {
        // Returning null means no extra headers are added to either request.
        return null;
    }

    /**
     * 请求响应Handler
     */
    public ResponseHandlerInterface getResponseHandler() {
        return new BaseJsonHttpResponseHandler<JSONObject>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, JSONObject response) {

            }

            @Override
            public void onStart() {
            }

            @Override
            public JSONObject parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // The JSONObject constructor throws JSONException when the text is not a JSON
                // object, for example a bare array.
                return new JSONObject(rawJsonData);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, JSONObject errorResponse) {

            }
        };
    }

    /**
     * POST 请求
     */
    public void post(Context context, String url, RequestParams p, ResponseHandlerInterface responseHandler) {
        // The content type is always application/json, and the body comes from the given
        // RequestParams.
        asyncHttpClient.post(context, url, getRequestHeaders(), p, "application/json", responseHandler);
    }
}
