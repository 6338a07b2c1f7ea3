/*
 * Base callback for HTTP requests. Subclasses must handle failures and string bodies, while the
 * OkHttp Response overload is empty by default.
 */
package com.quaravel.jbvideo.net;

import okhttp3.Request;
import okhttp3.Response;

public abstract class ResultCallback<T>
{

    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(String response);

    public void onResponse(Response response){

    }

}
