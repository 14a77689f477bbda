// Stand-in for the com.nevermore.oceans library's IRequest (not served): issues one page request.
package com.nevermore.oceans.pagingload;

public interface IRequest {

    /**
     * currentPage 从 1 开始；结果交回 PagingLoadHelper.onComplete(list)
     */
    void onRequest(int currentPage, int pageSize);
}
