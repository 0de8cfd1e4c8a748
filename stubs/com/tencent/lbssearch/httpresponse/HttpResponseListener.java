// Stand-in for the Tencent place-search SDK's com.tencent.lbssearch.httpresponse.HttpResponseListener
// (a search service that is not rebuilt here): receives a search answer or its failure.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T extends BaseObject> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String message, Throwable throwable);
}
