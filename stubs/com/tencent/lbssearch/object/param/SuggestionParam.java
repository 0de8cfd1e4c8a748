// Stand-in for the Tencent place-search SDK's com.tencent.lbssearch.object.param.SuggestionParam (a
// search service that is not rebuilt here): a keyword typed so far and the city it is typed in;
// regionFix keeps the suggestions inside that city.
package com.tencent.lbssearch.object.param;

public class SuggestionParam {

    public final String keyword;
    public final String region;
    public boolean regionFix;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SuggestionParam regionFix(boolean regionFix) {
        this.regionFix = regionFix;
        return this;
    }
}
