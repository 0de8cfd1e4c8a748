// Stand-in for the Tencent place-search SDK's com.tencent.lbssearch.object.result.SearchResultObject
// (a search service that is not rebuilt here): the places a search found.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

import java.util.List;

public class SearchResultObject extends BaseObject {

    public List<SearchResultData> data;

    public static class SearchResultData {
        public String title;
        public String address;
    }
}
