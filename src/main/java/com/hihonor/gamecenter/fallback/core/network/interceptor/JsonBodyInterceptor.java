/*
 * Rewrites a form-encoded request as a JSON object of its name/value pairs and sends it down the
 * chain. It then replaces a successful response's body with the text of its top-level "body"
 * field. The request is converted before chain.proceed, so the server receives JSON. The response
 * goes through rebuildResponse, so status and headers carry over, and unsuccessful responses are
 * returned untouched.
 */
package com.hihonor.gamecenter.fallback.core.network.interceptor;

import com.hihonor.gamecenter.fallback.core.security.crypto.util.XhttpLog;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends form bodies as JSON and unwraps the "body" field of successful responses.
 */
public class JsonBodyInterceptor extends BaseInterceptor {

    private static final String TAG = JsonBodyInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody oldBody = request.body();
        if (oldBody instanceof FormBody) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Duplicate names collapse because put overwrites the earlier value: for the form
                // a=1&a=2 the JSON holds only a=2.
                for (int i = 0; i < ((FormBody) oldBody).size(); i++) {
                    jsonObject.put(((FormBody) oldBody).name(i),
                            ((FormBody) oldBody).value(i));
                }
                RequestBody newBody = RequestBody.create(
                        MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
                Request.Builder requestBuilder = request.newBuilder();
                // The rebuilt request is always a POST, whatever method the original used.
                request = requestBuilder.post(newBody).build();
            } catch (JSONException e) {
                // On failure the original form request is sent unchanged.
                XhttpLog.logError("JSONException when read from requestBody");
            }
        }
        Response oldResponse = chain.proceed(request);
        if (!oldResponse.isSuccessful()) {
            return oldResponse;
        }
        ResponseBody oldResponseBody = oldResponse.body();
        String oldResponseString;
        if (oldResponseBody != null) {
            // string() consumes the body, which can be read only once, so every later step works
            // from oldResponseString.
            oldResponseString = oldResponseBody.string();
        } else {
            oldResponseString = "";
        }
        String newResponseString = oldResponseString;
        try {
            JSONObject jsonObject = new JSONObject(oldResponseString);
            // For the body {"body":"x"} the response becomes x. Non-JSON text or a missing field
            // makes getString throw, so the raw text is passed through instead.
            newResponseString = jsonObject.getString("body");
        } catch (JSONException e) {
            XhttpLog.logError("JSONException when try to parse body from responseBody");
        }
        return rebuildResponse(oldResponse, newResponseString);
    }

}
