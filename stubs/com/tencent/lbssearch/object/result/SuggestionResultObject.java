// Stand-in for the Tencent place-search SDK's com.tencent.lbssearch.object.result
// .SuggestionResultObject (a search service that is not rebuilt here): the places suggested for a
// keyword.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

import java.util.List;

public class SuggestionResultObject extends BaseObject {

    public List<SuggestionData> data;

    public static class SuggestionData {
        public String title;
        public String address;
        public String district;
    }
}
