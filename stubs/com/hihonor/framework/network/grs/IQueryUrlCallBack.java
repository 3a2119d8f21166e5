// Stand-in for the Honor GRS (global route service) client, outside code: callback of an asynchronous query.
package com.hihonor.framework.network.grs;

public interface IQueryUrlCallBack {
    void onCallBackSuccess(String url);

    void onCallBackFail(int errorCode);
}
