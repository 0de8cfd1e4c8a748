/*
 * Lets the user choose a place and hands it back to the calling activity. A single location fix
 * centres the map, drops a marker and runs a nearby keyword search whose results fill
 * recycleViewLocation. Typing in editText instead fetches suggestions limited to the city shown in
 * tvCity, which fill rvSuggestions. Suggestion responses are posted through MyHandler so that
 * showAutoComplete runs on the handler's looper. Tapping a row in either list finishes with result
 * code 44 and the extras title, detail_address, province, city and, when known, district. tvCity's
 * text is shared state, set by the fix or by the city picker.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.LocationItemAdapter;
import com.tellerex.shop.adapter.SuggestionAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the fix as a TencentLocationListener, and is registered with the map as its
 * LocationSource, though activate does nothing and the fix comes from startLocation.
 */
public class LocationActivity extends BaseActivity implements TencentLocationListener, LocationSource {

    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    @BindView(R.id.recycleViewLocation)
    RecyclerView recycleViewLocation;
    @BindView(R.id.rvSuggestions)
    RecyclerView rvSuggestions;

    protected TencentMap tencentMap;
    private TextureMapView mapView;
    /**
     * Coordinates of the last successful fix, used to centre the camera and the nearby search.
     */
    private double lat;
    private double longi;
    /**
     * Each is set from the fix, but only sProvince is also overwritten by the city picker; the
     * nearby-list click sends province, while the suggestion click sends sProvince.
     */
    private String sProvince,province, city, district;
    private LocationItemAdapter locationItemAdapter;
    private SuggestionAdapter suggestionAdapter;
    private Marker mLocationMarker;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Backs locationItemAdapter and is changed only in place with clear and addAll, so the adapter
     * keeps seeing the same list instance.
     */
    private List<SearchResultObject.SearchResultData> listDatas = new ArrayList<>();
    /**
     * Backs suggestionAdapter in the same in-place way.
     */
    private List<SuggestionResultObject.SuggestionData> mSuggestionDatas = new ArrayList<>();
    protected UiSettings mapUiSettings;
    /**
     * The what code that marks a message as carrying a suggestion response; handleMessage ignores
     * any other code.
     */
    private final int MSG_SUGGESTION = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        // The back arrow finishes without calling setResult, so the caller gets no place extras.
        tvToolbar.setNavigationOnClickListener(v -> finish());
        mapView = findViewById(R.id.mapview);
        mapView.setOpaque(false);
        tencentMap = mapView.getMap();
        mapUiSettings = tencentMap.getUiSettings();

        // Setting this as the location source before enabling the my-location layer gives the map
        // its source; the built-in locate button is then hidden.
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);
        mapUiSettings.setMyLocationButtonEnabled(false);

        clearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
        tvCity.setOnClickListener(view -> {
            // Opens the city picker with request code 66; onActivityResult reads its answer back
            // only when the result code is also 66.
            startActivityForResult(new Intent(mContext, AddressChoiceActivityLocation.class), 66);
        });
        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!editText.hasFocus()) {
                    rvSuggestions.setVisibility(View.GONE);
                }
            }
        });
        locationItemAdapter = new LocationItemAdapter(listDatas);
        recycleViewLocation.setLayoutManager(new LinearLayoutManager(this));
        recycleViewLocation.setAdapter(locationItemAdapter);
        locationItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = listDatas.get(position).title;
                Intent intent = new Intent();
                intent.putExtra("title", title);
                // The address is cut just before its first "约" character: "AB约CD" becomes "AB",
                // and an address starting with that character gives an empty string.
                if (listDatas.get(position).address.contains("约")) {
                    intent.putExtra("detail_address", listDatas.get(position).address.substring(0, listDatas.get(position).address.indexOf("约")));
                } else {
                    intent.putExtra("detail_address", listDatas.get(position).address);
                }
                // These three come from the most recent location fix, not from tvCity.
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("district", district);
                setResult(44, intent);
                finish();

            }
        });


        suggestionAdapter = new SuggestionAdapter(mSuggestionDatas);
        rvSuggestions.setLayoutManager(new LinearLayoutManager(this));
        rvSuggestions.setAdapter(suggestionAdapter);
        suggestionAdapter.setOnItemClickListener((adapter, view, position) -> {
            SuggestionResultObject.SuggestionData suggestionData =mSuggestionDatas.get(position);
            Intent intent = new Intent();
            intent.putExtra("title", suggestionData.title);
            // Same truncation rule as the nearby list.
            if (suggestionData.address.contains("约")){
                intent.putExtra("detail_address", suggestionData.address.substring(0, suggestionData.address.indexOf("约")));
            }else {
                intent.putExtra("detail_address",  suggestionData.address);
            }
            // Here the province is sProvince and the city is tvCity's text, so a choice made in
            // the city picker is reflected; district is added only when the suggestion has one,
            // otherwise the extra is absent.
            intent.putExtra("province", sProvince);
            intent.putExtra("city", tvCity.getText().toString());
            if (!TextUtils.isEmpty(suggestionData.district)){
                Logger.e(suggestionData.district);
                intent.putExtra("district", suggestionData.district);
            }
            setResult(44, intent);
            finish();
        });
        // Called last, so the views and adapters that onLocationChanged touches already exist.
        startLocation();
    }

    /**
     * Requests one fresh fix and delivers it on the main looper, so onLocationChanged can update
     * views directly; a return value of 0 means registration succeeded, and any other value is
     * only logged.
     */
    private void startLocation() {
        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(5000).setRequestLevel(3).setAllowGPS(true);
        //注册位置监听器
        locationManager = TencentLocationManager.getInstance(this);
        int error = locationManager.requestSingleFreshLocation(locationRequest, this,
                Looper.getMainLooper());
        if (error == 0) {
            Logger.e("注册位置监听器成功！");
        } else {
            Logger.e("注册位置监听器失败！");
        }
    }

    /**
     * With ERROR_OK and a non-null location, this stores the coordinates and region names, puts
     * the city in tvCity, centres the camera, adds a marker and searches around the fix. Any other
     * error only shows a toast, and a null location with ERROR_OK does nothing.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s) {
        if (error == TencentLocation.ERROR_OK) {

            if (null != tencentLocation) {
                lat = tencentLocation.getLatitude();
                longi = tencentLocation.getLongitude();
                String address = tencentLocation.getProvince() + " ";
                address = address + tencentLocation.getCity() + " ";
                address = address + tencentLocation.getDistrict() + " ";
                tvCity.setText(tencentLocation.getCity());
                province = tencentLocation.getProvince();
                district = tencentLocation.getDistrict();
                city = tencentLocation.getCity();
                sProvince = tencentLocation.getProvince();
                Logger.e(tencentLocation.getName() + "");
                // The camera targets the fix at zoom 17, with the remaining two angles set to 0.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(lat, longi),
                        17f,
                        0f,
                        0f));
                tencentMap.moveCamera(cameraUpdate);
                LatLng locationLatLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());

                mLocationMarker = tencentMap.addMarker(new MarkerOptions()
                        .position(locationLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_marker))
                );
                mLocationMarker.setPosition(locationLatLng);
                // The fix's own place name is the search keyword, so the list shows places
                // matching it near the fix.
                doSearch(tencentLocation.getName(), tencentLocation.getLatitude(), tencentLocation.getLongitude());
            }

        } else {
            ToastUtils.showShortToast(mContext, "定位失败，请点击选择地址");
        }
    }

    /**
     * Builds a new TencentSearch for each call and searches for keyWords within a 3000 radius of
     * the point, 20 results per page.
     */
    private void doSearch(String keyWords, double latitude, double longitude) {
        Logger.e(latitude + "");
        Logger.e(longitude + "");
        TencentSearch tencentSearch = new TencentSearch(this, "YOUR_TENCENT_MAP_KEY", "YOUR_TENCENT_MAP_SECRET");
        SearchParam.Region filterAddress = new SearchParam.Region(tvCity.getText().toString()).autoExtend(false);
        LatLng latLng = new LatLng(latitude, longitude);
        SearchParam.Nearby nearby = new SearchParam.Nearby(latLng, 3000);
        SearchParam searchParam = new SearchParam(keyWords, nearby).pageSize(20);
        tencentSearch.search(searchParam, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int responseCode, BaseObject responseObject) {
                // A null response or null data leaves the current list untouched, without clearing
                // it.
                if (responseObject == null) {
                    return;
                }
                // The cast relies on the search call returning a SearchResultObject.
                SearchResultObject searchResultObject = (SearchResultObject) responseObject;
                if (searchResultObject.data == null) {
                    return;
                }
                listDatas.clear();
                listDatas.addAll(searchResultObject.data);
                locationItemAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int status, String message, Throwable throwable) {
                // Shows the SDK's failure message for a long duration; the list is left as it was.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    /**
     * Stops location updates and drops both references, so startLocation must run again before
     * another request can be made.
     */
    @Override
    public void deactivate() {
        //移除定位请求
        locationManager.removeUpdates(this);
        locationManager = null;
        //销毁定位请求对象
        locationRequest = null;
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * A field initializer, so it already exists when onCreate registers it.
     */
    final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Every change, clearing included, calls suggestion; empty or whitespace-only text
            // only hides the list.
            suggestion(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Non-empty text hides the map and nearby list and shows the clear button; empty text
            // restores them, and INVISIBLE keeps the clear button's layout space.
            if (!TextUtils.isEmpty(editable.toString())) {
                mapView.setVisibility(View.GONE);
                recycleViewLocation.setVisibility(View.GONE);
                clearInput.setVisibility(View.VISIBLE);
            } else {
                mapView.setVisibility(View.VISIBLE);
                recycleViewLocation.setVisibility(View.VISIBLE);
                clearInput.setVisibility(View.INVISIBLE);
            }
        }
    };

    protected void suggestion(String keyWords) {
        // Whitespace-only input hides the suggestions and sends no request.
        if (keyWords.trim().length() == 0) {
            rvSuggestions.setVisibility(View.GONE);
            return;
        }
        //创建TencentSearch对象
        TencentSearch tencentSearch = new TencentSearch(this, "YOUR_TENCENT_MAP_KEY", "YOUR_TENCENT_MAP_SECRET");

        SuggestionParam suggestionParam = new SuggestionParam(keyWords, tvCity.getText().toString());
        //指定城市
        suggestionParam.regionFix(true);
        tencentSearch.suggestion(suggestionParam, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int statusCode, BaseObject responseObject) {
                // The text is checked again because it may have been cleared while the request was
                // in flight; a late response then hides the list instead of showing stale results.
                if (responseObject == null || editText.getText().toString().trim().length() == 0) {
                    rvSuggestions.setVisibility(View.GONE);
                    return;
                }
                Message message = new Message();
                message.what = MSG_SUGGESTION;
                message.obj = responseObject;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String errorMessage, Throwable throwable) {

            }
        });
    }

    /**
     * 自动补齐数据解析与显示
     */
    protected void showAutoComplete(SuggestionResultObject obj) {
        // Empty results hide the list but leave the old mSuggestionDatas in place.
        if (obj.data.size() == 0) {
            rvSuggestions.setVisibility(View.GONE);
            return;
        }
        mSuggestionDatas.clear();
        mSuggestionDatas.addAll(obj.data);
        suggestionAdapter.notifyDataSetChanged();
        rvSuggestions.setVisibility(View.VISIBLE);
    }

    /**
     * 处理搜索数据更新问题
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a finished activity alive; if the
         * activity has been collected, the message is dropped.
         */
        private final WeakReference<LocationActivity> mActivity;

        public MyHandler(LocationActivity activity) {
            mActivity = new WeakReference<LocationActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LocationActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * The cast is valid because MSG_SUGGESTION messages are posted only by suggestion, with the
     * suggestion response as obj.
     */
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SUGGESTION) {
            SuggestionResultObject obj = (SuggestionResultObject) msg.obj;
            showAutoComplete(obj);
        }
    }

    /**
     * Built with Handler's no-argument constructor during construction, so it uses the looper of
     * the thread that creates the activity.
     */
    private final MyHandler handler = new MyHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 66 with resultCode 66 is handled: name_1 replaces sProvince and name_2
        // becomes tvCity's text, while province, city and district keep the fix's values.
        if (data != null) {
            switch (requestCode) {
                case 66:
                    if (resultCode == 66) {
                        sProvince=data.getStringExtra("name_1");
                        tvCity.setText(data.getStringExtra("name_2"));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback is forwarded to the map view after the super call, as
        // TextureMapView needs it to manage its own rendering.
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }
}
