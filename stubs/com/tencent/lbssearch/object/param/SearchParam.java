// Stand-in for the Tencent place-search SDK's com.tencent.lbssearch.object.param.SearchParam (a
// search service that is not rebuilt here): a keyword, the area to search (a circle round a point, or
// a city) and the page size.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {

    public final String keyword;
    public final Boundary boundary;
    public int pageSize = 10;

    public SearchParam(String keyword, Boundary boundary) {
        this.keyword = keyword;
        this.boundary = boundary;
    }

    /** At most 20 places a page, as the service allows. */
    public SearchParam pageSize(int pageSize) {
        this.pageSize = Math.max(1, Math.min(20, pageSize));
        return this;
    }

    /** The area a search covers. */
    public interface Boundary {
    }

    /** The places within radius metres of a point, nearest first. */
    public static class Nearby implements Boundary {
        public final LatLng point;
        public final int radius;

        public Nearby(LatLng point, int radius) {
            this.point = point;
            this.radius = radius;
        }
    }

    /** The places of a city; with autoExtend, the whole table when the city has none. */
    public static class Region implements Boundary {
        public final String city;
        public boolean autoExtend = true;

        public Region(String city) {
            this.city = city;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }
}
