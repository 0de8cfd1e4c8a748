// Stand-in for the Tencent place-search SDK's com.tencent.lbssearch.TencentSearch (a search service
// that is not rebuilt here). It searches a small table of places kept here: a place matches when its
// title or address contains the keyword. A nearby search keeps the matches within the radius, nearest
// first; a region search and suggestions keep those of the city. Answers come on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TencentSearch {

    /** Status of an answer: found (possibly nothing), or a request the service refuses. */
    private static final int STATUS_OK = 0;
    private static final int STATUS_BAD_REQUEST = 310;
    private static final int SUGGESTION_PAGE_SIZE = 10;
    private static final double EARTH_RADIUS_METRES = 6371000d;

    private static final class Place {
        final String title;
        final String address;
        final String province;
        final String city;
        final String district;
        final double lat;
        final double lng;

        Place(String title, String address, String province, String city, String district, double lat, double lng) {
            this.title = title;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static final Place[] PLACES = {
            new Place("科技园地铁站", "广东省深圳市南山区深南大道科技园段", "广东省", "深圳市", "南山区", 22.5408, 113.9487),
            new Place("深圳湾科技生态园", "广东省深圳市南山区科技园高新南十道", "广东省", "深圳市", "南山区", 22.5283, 113.9468),
            new Place("科兴科学园", "广东省深圳市南山区科技园科苑路15号", "广东省", "深圳市", "南山区", 22.5480, 113.9435),
            new Place("南山科技园中区", "广东省深圳市南山区科技中一路", "广东省", "深圳市", "南山区", 22.5400, 113.9480),
            new Place("高新园地铁站", "广东省深圳市南山区深南大道高新园段", "广东省", "深圳市", "南山区", 22.5407, 113.9536),
            new Place("深圳大学", "广东省深圳市南山区南海大道3688号", "广东省", "深圳市", "南山区", 22.5335, 113.9360),
            new Place("海岸城购物中心", "广东省深圳市南山区文心五路33号", "广东省", "深圳市", "南山区", 22.5170, 113.9357),
            new Place("南山书城", "广东省深圳市南山区南海大道2748号", "广东省", "深圳市", "南山区", 22.5213, 113.9288),
            new Place("深圳湾公园", "广东省深圳市南山区滨海大道", "广东省", "深圳市", "南山区", 22.5176, 113.9520),
            new Place("世界之窗", "广东省深圳市南山区深南大道9037号", "广东省", "深圳市", "南山区", 22.5363, 113.9733),
            new Place("华强北步行街", "广东省深圳市福田区华强北路", "广东省", "深圳市", "福田区", 22.5461, 114.0853),
            new Place("深圳市民中心", "广东省深圳市福田区福中三路", "广东省", "深圳市", "福田区", 22.5430, 114.0595),
            new Place("东门步行街", "广东省深圳市罗湖区解放路", "广东省", "深圳市", "罗湖区", 22.5477, 114.1228),
            new Place("深圳北站", "广东省深圳市龙华区致远中路", "广东省", "深圳市", "龙华区", 22.6093, 114.0290),
            new Place("宝安国际机场", "广东省深圳市宝安区机场道", "广东省", "深圳市", "宝安区", 22.6393, 113.8107),
            new Place("广州塔", "广东省广州市海珠区阅江西路222号", "广东省", "广州市", "海珠区", 23.1066, 113.3245),
            new Place("天河城", "广东省广州市天河区天河路208号", "广东省", "广州市", "天河区", 23.1375, 113.3238),
            new Place("广州科学城", "广东省广州市黄埔区科学大道", "广东省", "广州市", "黄埔区", 23.1700, 113.4420),
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The key and secret are ignored: the search answers from the PLACES table with no network
     * call, whereas the library sends each request to the web place-search service.
     */
    public TencentSearch(Context context, String key, String secret) {
    }

    public void search(SearchParam param, final HttpResponseListener<? super SearchResultObject> listener) {
        if (isBlank(param.keyword)) {
            fail(listener, "keyword is required");
            return;
        }
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if (matches(place, param.keyword)) {
                found.add(place);
            }
        }
        if (param.boundary instanceof SearchParam.Nearby) {
            final SearchParam.Nearby nearby = (SearchParam.Nearby) param.boundary;
            List<Place> within = new ArrayList<>();
            for (Place place : found) {
                if (distance(nearby, place) <= nearby.radius) {
                    within.add(place);
                }
            }
            Collections.sort(within, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(distance(nearby, a), distance(nearby, b));
                }
            });
            found = within;
        } else if (param.boundary instanceof SearchParam.Region) {
            SearchParam.Region region = (SearchParam.Region) param.boundary;
            List<Place> inCity = inCity(found, region.city);
            found = inCity.isEmpty() && region.autoExtend ? found : inCity;
        }
        final SearchResultObject result = new SearchResultObject();
        result.data = new ArrayList<>();
        for (Place place : found.subList(0, Math.min(found.size(), param.pageSize))) {
            SearchResultObject.SearchResultData item = new SearchResultObject.SearchResultData();
            item.title = place.title;
            item.address = place.address;
            result.data.add(item);
        }
        mainHandler.post(() -> listener.onSuccess(STATUS_OK, result));
    }

    public void suggestion(SuggestionParam param, final HttpResponseListener<? super SuggestionResultObject> listener) {
        if (isBlank(param.keyword)) {
            fail(listener, "keyword is required");
            return;
        }
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if (matches(place, param.keyword)) {
                found.add(place);
            }
        }
        if (!isBlank(param.region)) {
            List<Place> inCity = inCity(found, param.region);
            if (param.regionFix) {
                found = inCity;
            } else {
                // Places of the region come first, then the rest.
                found.removeAll(inCity);
                inCity.addAll(found);
                found = inCity;
            }
        }
        final SuggestionResultObject result = new SuggestionResultObject();
        result.data = new ArrayList<>();
        for (Place place : found.subList(0, Math.min(found.size(), SUGGESTION_PAGE_SIZE))) {
            SuggestionResultObject.SuggestionData item = new SuggestionResultObject.SuggestionData();
            item.title = place.title;
            item.address = place.address;
            item.district = place.district;
            result.data.add(item);
        }
        mainHandler.post(() -> listener.onSuccess(STATUS_OK, result));
    }

    private void fail(final HttpResponseListener<?> listener, final String message) {
        mainHandler.post(() -> listener.onFailure(STATUS_BAD_REQUEST, message, null));
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static boolean matches(Place place, String keyword) {
        String key = keyword.trim();
        // Matching is a plain substring test on title and address, so results keep table order
        // unless a Nearby boundary sorts them by distance; the service ranks results by its own
        // relevance.
        return place.title.contains(key) || place.address.contains(key);
    }

    /** The places whose city or province is the region, written with or without 市/省. */
    private static List<Place> inCity(List<Place> places, String region) {
        String name = region.trim().replaceAll("[市省]$", "");
        List<Place> inCity = new ArrayList<>();
        for (Place place : places) {
            if (!name.isEmpty() && (place.city.startsWith(name) || place.province.startsWith(name))) {
                inCity.add(place);
            }
        }
        return inCity;
    }

    /** Great-circle distance in metres from the circle's centre to the place. */
    private static double distance(SearchParam.Nearby nearby, Place place) {
        double lat1 = Math.toRadians(nearby.point.latitude);
        double lat2 = Math.toRadians(place.lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(place.lng - nearby.point.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1d, Math.sqrt(h)));
    }
}
