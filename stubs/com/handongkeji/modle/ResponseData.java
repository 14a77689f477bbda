// Stand-in for the maker's library com.handongkeji: ResponseData, the reply handed to RemoteDataHandler callbacks
// (raw body; empty when the request failed).
package com.handongkeji.modle;

public class ResponseData {

    private final String json;

    public ResponseData(String json) {
        this.json = json;
    }

    // 响应体原文；网络失败或非 2xx 时为 ""
    public String getJson() {
        return json;
    }
}
