/*
 * Shows a group-buy promotion screen: it fetches the promotion list from the server and rebuilds
 * one vertical container with a banner, a countdown, product rows, and a footer or an empty-state
 * layout. initView sends the request, and its response listener clears rootView and appends the
 * modules in that order. Pull-to-refresh calls initView again, and so does a countdown reaching
 * zero. The countdown runs on its own thread that ticks once a second and posts text updates
 * through handler. The countdownId generation counter and the isContureDesc flag, cleared in
 * onDestroy, stop older countdown threads.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.dataHelper.CacheSqlitManager;
import com.example.lib_common.pojo.CachePhoto;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.RoundImageView;
import com.example.lib_common.ui.UIUtils;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.DisplayUtils;
import com.example.lib_common.utils.FileUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.GroupBuy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

//团购
public class GroupBuyActivity extends BaseActivity {


	/**
	 * Filled in by ButterKnife.bind(this) in onCreate through GroupBuyActivity_ViewBinding; every
	 * id must exist in activity_groupbuy_listing or binding fails.
	 */
	@BindView(R.id.quick_link)
	RelativeLayout quickLink;
	@BindView(R.id.search_img)
	ImageView searchImg;
	@BindView(R.id.btn_cancle2)
	RelativeLayout btnCancle2;
	@BindView(R.id.title)
	TextView title;
	/**
	 * Container for every module on the screen; it is emptied on each successful response before
	 * the modules are added again.
	 */
	@BindView(R.id.main_layout)
	LinearLayout rootView;
	@BindView(R.id.scroll_view)
	ScrollView scrollView;
	@BindView(R.id.refreshLayout)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.to_top)
	RoundImageView toTop;
	@BindView(R.id.kefu)
	ImageView kefu;
	Gson gson = new Gson();
	/**
	 * Last parsed response; addGoodsList reads its list, so it must be assigned before that call.
	 */
	GroupBuy groupBuy;
	/**
	 * Loop flag for countdown threads; onDestroy sets it false so a running thread exits at its
	 * next loop check.
	 */
	boolean isContureDesc = true;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted from the
	 * countdown thread run on the UI thread.
	 */
	Handler handler = new Handler();
	/**
	 * Set true when a countdown thread starts and false when that countdown reaches zero.
	 */
	boolean isDescNow = false;
	boolean isContinue = true;
	/**
	 * Generation counter: each addEndTime increments it, and a thread keeps looping only while its
	 * captured id still matches. A refresh that adds a new countdown therefore stops the previous
	 * thread. It is volatile so the background thread sees increments made on the main thread.
	 */
	volatile int countdownId = 0;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupbuy_listing);
		// Must follow setContentView so the views exist; initView then uses refreshLayout and
		// rootView.
		ButterKnife.bind(this);
		initView();

		// Pull-to-refresh reruns the same request, and a successful response rebuilds the whole
		// container.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				initView();
			}
		});


		btnCancle2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		searchImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(GroupBuyActivity.this, SearchMidActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Builds the endpoint URL from the app version name, the device IMEI and the method name
	 * "Promotion.snapUpList", then posts the stored user id, sign and a limit of 10. The spinner
	 * shown here is cleared by either listener.
	 */
	void initView() {
		String obtainIMEI = PhoneUtils.getSingleIMEI(getApplicationContext());
		String commonUrl = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), obtainIMEI, "Promotion.snapUpList");

		BaseRequest request = new BaseRequest(commonUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogUtils.i("wdwss", response);
				groupBuy = gson.fromJson(response, GroupBuy.class);
				// Only status 200 rebuilds the screen; any other status keeps the current content
				// and only stops the spinner.
				if (groupBuy.getStatus() == 200) {
					// Clearing first keeps repeated refreshes from stacking modules; the addView
					// calls below fix the on-screen order.
					rootView.removeAllViews();
					/**Banner_image不为空
					 * 加入头部*/
					if (groupBuy.getResult().getBanner_image() != null && !groupBuy.getResult().getBanner_image().isEmpty()) {
						addBanner(groupBuy.getResult().getBanner_image());
					}

					/**Server_time跟End_time差值小于0
					 * 加入倒计时*/
					if (groupBuy.getResult().getServer_time() - groupBuy.getResult().getEnd_time() < 0) {
						addEndTime(groupBuy.getResult().getServer_time(), groupBuy.getResult().getEnd_time());
					}
					/**
					 * 活动已结束时显示无商品布局*/
					if ((groupBuy.getResult().getServer_time()-groupBuy.getResult().getEnd_time()>=0)) {
						RelativeLayout inflate = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_groupbuy_no_item, null);
						rootView.addView(inflate);
					}else {
						/**
						 * 循环插入商品列表，再加入底部布局
						 */
						addGoodsList();
						LinearLayout inflate1 = (LinearLayout) View.inflate(getApplicationContext(), R.layout.moudle_bottom, null);
						rootView.addView(inflate1);
					}


				}
				// Runs for every parsed status, so the spinner never stays on after a non-200
				// reply.
				refreshLayout.setRefreshing(false);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.i("wdwss", error.toString());
				refreshLayout.setRefreshing(false);
			}
		});
		// Without a stored login, user id 0 and the default sign are sent.
		int uid = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
		String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
				.getString("sign", "0000");
		Map<String, String> body = new HashMap<>();

		body.put("user_id", uid + "");
		body.put("sign", sign);
		body.put("limit","10");
		request.setBody(body);
		refreshLayout.setRefreshing(true);
		VolleyControl.addRequest(request);
	}


	/**
	 * Banner_img不为空的过程*/
	private void addBanner(final String url) {
		// The layout is added at the end of this method, before any download finishes, so the
		// banner keeps its place above the countdown.
		final RelativeLayout inflate = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_home1, null);
		final ImageView img = inflate.findViewById(R.id.img);
		CachePhoto cache = CacheSqlitManager.getInstance(getApplicationContext()).selectCache(url);
		// A cache record whose file still exists is decoded from disk. A record with a missing
		// file, or no record at all, downloads the image and saves it under the same URL.
		if (cache != null) {
			String localPath = cache.getLocalPath();
			if (FileUtils.fileIsExists(localPath)) {
				Bitmap bitmap;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 1 decodes the bitmap at full resolution.
				options.inSampleSize = 1;
				bitmap = BitmapFactory.decodeFile(localPath, options);
				/**获取比例*/
				double aspectRatio = bitmap.getHeight() / (double) bitmap.getWidth();
				/**获取控件宽度*/
				int targetWidth = DisplayUtils.getDisplayWidth(getApplicationContext());
				/**计算出控件的高度*/
				int targetHeight = (int) (targetWidth * aspectRatio);
				/**改变图片的宽高*/
				ViewGroup.LayoutParams para = img.getLayoutParams();
				// The height follows the image's aspect ratio at full display width. For example,
				// a 750×300 image on a 1080-pixel display gives a ratio of 0.4 and a height of
				// 432.
				para.height = targetHeight;
				img.setLayoutParams(para);
				img.setImageBitmap(bitmap);
			} else {
				VolleyControl.saveImage(url, new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {
						FileUtils.saveBitmap(response, getApplicationContext(), url);
						/**获取比例*/
						double aspectRatio = response.getHeight() / (double) response.getWidth();
						/**获取控件宽度*/
						int targetWidth = DisplayUtils.getDisplayWidth(getApplicationContext());
						/**计算出控件的高度*/
						int targetHeight = (int) (targetWidth * aspectRatio);
						/**改变图片的宽高*/
						ViewGroup.LayoutParams para = img.getLayoutParams();
						para.height = targetHeight;
						img.setLayoutParams(para);
						img.setImageBitmap(response);
					}
				}, new Response.ErrorListener() {
					// A failed download leaves the banner without an image, at its layout height.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
			}

		} else {
			VolleyControl.saveImage(url, new Response.Listener<Bitmap>() {
				@Override
				public void onResponse(Bitmap response) {
					FileUtils.saveBitmap(response, getApplicationContext(), url);
					/**获取比例*/
					double aspectRatio = response.getHeight() / (double) response.getWidth();
					/**获取控件宽度*/
					int targetWidth = DisplayUtils.getDisplayWidth(getApplicationContext());
					/**计算出控件的高度*/
					int targetHeight = (int) (targetWidth * aspectRatio);
					/**改变图片的宽高*/
					ViewGroup.LayoutParams para = img.getLayoutParams();
					para.height = targetHeight;
					img.setLayoutParams(para);
					img.setImageBitmap(response);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});

		}
		rootView.addView(inflate);
	}

	/**
	 * 时间过程*/
	private void addEndTime(long serverTime, final long endTime) {


		final RelativeLayout layout = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_groupbuy_time_item, null);
		final TextView hour = layout.findViewById(R.id.hour);
		final TextView min = layout.findViewById(R.id.min);
		final TextView sec = layout.findViewById(R.id.sec);
		// Moves the start forward one second. For example, server 1000 and end 4600 make the first
		// tick show 3599 seconds, which is 00:59:59.
		serverTime+=1;
		if (serverTime - endTime > 0) {
			return;
		} else {
			final long[] nowServerTime = {serverTime};
			// Claims a new generation, so any earlier countdown thread fails its id check and
			// exits.
			final int myCountdownId = ++countdownId;
			rootView.addView(layout);
			new Thread(new Runnable() {
				@Override
				public void run() {
					isDescNow = true;
					// The condition is checked before each sleep, so a thread stopped during a
					// sleep still runs that tick, either posting one more update or, at zero, one
					// more reload.
					while (isContureDesc && myCountdownId == countdownId) {
						try {
							Thread.sleep(1000);
							/**获取时间差*/
							final long diffTime = (endTime - nowServerTime[0]);
							/**判断是开始还是结束*/
							if (!(diffTime > 0)) {
								isDescNow = false;
								handler.post(new Runnable() {
									@Override
									public void run() {
										initView();
									}
								});

								return;
							}
							final Map<String, String> map = timesFromdiffTime(diffTime);

							// The local counter advances once per iteration, and the server clock
							// is not read again.
							nowServerTime[0]++;
							handler.post(new Runnable() {
								@Override
								public void run() {
									hour.setText(map.get("Hour") + " ");
									min.setText(map.get("Min"));
									sec.setText(" " + map.get("Sec"));
								}
							});
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
				}
			}).start();
		}

	}



	/**
	 * 商品列表循环插入
	 * */
	private void addGoodsList() {

		// Needs groupBuy to be set. Each item inflates a row, sets its click, tags, sold state,
		// prices and image, and is appended in list order.
		for (final GroupBuy.ResultBean.ListBean listBean : groupBuy.getResult().getList()) {
			RelativeLayout layout = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_groupbuy_listing_item, null);
			ImageView img= layout.findViewById(R.id.img);
			TextView name= layout.findViewById(R.id.name);
			TextView newMoney= layout.findViewById(R.id.new_money);
			TextView oldMoney= layout.findViewById(R.id.old_money);
			ImageView shop= layout.findViewById(R.id.ibt_do);
			TextView img_tag_coupon= layout.findViewById(R.id.img_tag_coupon);
			TextView yishou_info= layout.findViewById(R.id.yishou_info);
			TextView img_tag= layout.findViewById(R.id.img_tag);
			View yiqiang=layout.findViewById(R.id.yiqiang);
			View weiqiang=layout.findViewById(R.id.weiqiang);
			LinearLayout sign = layout.findViewById(R.id.sign);
			TextView sold_out_info = layout.findViewById(R.id.sold_out_info);
			ImageView img_sold_out= layout.findViewById(R.id.img_sold_out);


			// Opens the item's URL as the intent data with no action or component set.
			shop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent=new Intent();
					intent.setData(Uri.parse(listBean.getUrl()));
					startActivity(intent);

				}
			});
			/**单品优惠券
			 * 有时显示*/
			if (listBean.getUseable_coupon()==1){
				img_tag_coupon.setVisibility(View.VISIBLE);
			}

			/**已抢光时置灰并显示售罄*/
			if (listBean.getNum_total()==0||(listBean.getNum_limit_total()>=listBean.getNum_total())){
				yishou_info.setVisibility(View.INVISIBLE);
				sign.setVisibility(View.INVISIBLE);
				shop.setImageDrawable(getApplicationContext().getResources().getDrawable(R.mipmap.yiqiangguang));
				shop.setClickable(false);
				name.setTextColor(getApplicationContext().getResources().getColor(R.color.color_gray));
				newMoney.setTextColor(getApplicationContext().getResources().getColor(R.color.color_gray));

				img_tag_coupon.setVisibility(View.INVISIBLE);
				img_tag.setVisibility(View.INVISIBLE);
				sold_out_info.setVisibility(View.VISIBLE);
				img_sold_out.setVisibility(View.VISIBLE);
			}else {
				// Integer percentage. For example, 3 of 400 gives 300/400 = 0, so the text shows
				// 0% and the bar stays at its layout default; 50 of 200 gives 25.
				if ((listBean.getNum_limit_total()*100/listBean.getNum_total())<1){
					yishou_info.setText("已售0%");
					img_sold_out.setVisibility(View.INVISIBLE);
				}else {
					img_sold_out.setVisibility(View.INVISIBLE);
					int soldPercent=listBean.getNum_limit_total()*100/listBean.getNum_total();
					setProgress(yiqiang,weiqiang,soldPercent);
					yishou_info.setText("已售"+soldPercent+"%");
				}
			}
			name.setText(listBean.getGoods_name());
			newMoney.setText("¥"+ MathUtils.doublePoint2(listBean.getPrice()));
			UIUtils.paintLine(oldMoney,"¥"+ MathUtils.doublePoint2(listBean.getPrice_market()));
			final String photoURL = listBean.getImage();
			// A cached file is decoded directly. A stale record downloads into img and shows
			// default_net centered on failure; with no record, a failed download is ignored.
			CachePhoto cache = CacheSqlitManager.getInstance(getApplicationContext()).selectCache(photoURL);
			if (cache != null) {
				String localPath = cache.getLocalPath();
				File file = new File(localPath);
				if (file.exists()) {
					img.setImageDrawable(Drawable.createFromPath(localPath));
				} else {
					// Copied into a final local so the anonymous listener can capture it.
					final ImageView img1 = img;
					VolleyControl.saveImage(photoURL, getApplicationContext(), new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							img1.setScaleType(ImageView.ScaleType.CENTER);
							img1.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.default_net));
						}
					}, img1);
				}
			} else {
				VolleyControl.saveImage(photoURL, getApplicationContext(), new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}, img);

			}


			rootView.addView(layout);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops countdown loops; a thread in the middle of a sleep finishes that tick first.
		isContureDesc = false;
		isContinue = false;
	}
	/**
	 * 把秒数换算为时、分、秒（两位数字）*/
	public static Map<String, String> timesFromdiffTime(long diffTime) {

		/**long类型seconds换算成时间*/

		int HH = (int) (diffTime / 3600);

		// MM is the minutes left after whole hours, and SS the seconds left after minutes. For
		// example, 3725 gives HH 1, MM 2 and SS 5, shown as 01, 02, 05.
		int MM = (int) (diffTime / 60 - HH * 60);

		int SS = (int) (diffTime / 1 - HH * 60 * 60 - MM * 60);

		Map<String,String> mapTime = new HashMap<String,String>();



		// Values under 10 are padded to two digits. Hours are not capped at 24, so 90000 seconds
		// shows 25.
		if (HH < 10) {

			mapTime.put("Hour", "0"+HH);

		} else {

			mapTime.put("Hour", ""+HH);

		}

		if (MM < 10) {

			mapTime.put("Min", "0" + MM);

		} else {

			mapTime.put("Min", MM + "");

		}

		if (SS < 10) {

			mapTime.put("Sec", "0" + SS);

		} else {

			mapTime.put("Sec", SS + "");

		}



		return mapTime;



	}

	/**
	 *设置售出比例
	 */

	private void setProgress (View yiqiang,View weiqiang,int percent){

		// Both views are MATCH_PARENT along the parent's orientation, so the extra space is
		// negative and shared by weight, and a larger weight shrinks a view. The first view ends
		// at percent of the parent; for example, 25 gives 25% and 75%.
		yiqiang.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, (100 -percent)));
		weiqiang.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, percent));

	}

}
