/*
 * Sets up process-wide libraries on start: Volley, the Logger (with all output turned off), xUtils
 * in debug mode, the image picker and a fresh VM policy. It holds itself in two static fields so
 * other code can reach the application and its context. It also keeps two in-memory flags and
 * three "hide for a day" timestamps in the user preferences. Finally it tracks the activities it
 * is given, so callers can finish all of them or only those of one exact class.
 */
package com.tellerex.shop.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.example.android_api.VolleyControl;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tellerex.shop.view.GlideImageLoaderImage;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.xutils.x;

public class BaseApplication extends Application {
	/**
	 * In memory only; reset to false on every onCreate, so it lasts for one process.
	 */
	private boolean isUpdateIgnore = false;
	/**
	 * Null until onCreate runs; set after initInCreateApplication, so Volley's setup cannot read
	 * it.
	 */
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		initInCreateApplication();
		isUpdateIgnore = false;
		context = this;
		initLogger();
		// 初始化xUtils
		x.Ext.init(this);
		// 设置是否输出debug
		x.Ext.setDebug(true);
		initImagePicker();

		// Installs a VM policy built from a new builder, replacing the process's current VM
		// policy; detectFileUriExposure is called on the builder only after that policy is built
		// and set.
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
	}



	private static BaseApplication instance;

	/**
	 * Android builds the Application through this constructor, so instance is set before onCreate
	 * runs.
	 */
	public BaseApplication() {
		instance = this;
	}

	/**
	 * 单例模式中获取唯一的BaseApplication实例
	 */
	public static synchronized BaseApplication getInstance() {
		// Normally instance is already set by the constructor; an object made here is never
		// attached by the framework, so it has no base context.
		if (null == instance) {
			instance = new BaseApplication();
		}
		return instance;
	}

	/**
	 * 初始化
	 */
	private void initImagePicker() {

		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoaderImage());   //设置图片加载器
		imagePicker.setShowCamera(true);  //设置照头像相
		imagePicker.setCrop(false);        //允许剪裁（单选才有效）
		imagePicker.setSaveRectangle(true); //是否按矩形区域保存
		imagePicker.setSelectLimit(9);    //选中数量限制
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
		imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
		imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
		imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
		imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

	}

	/**
	 * 第一次启动时初始化方法
	 */
	private  void initInCreateApplication(){
		VolleyControl.init(getApplicationContext());
	}

	public boolean isUpdateIgnore() {
		return isUpdateIgnore;
	}

	public void setUpdateIgnore(boolean updateIgnore) {
		isUpdateIgnore = updateIgnore;
	}

	/**
	 * 判断小镇实名认证页面是否在一天内不再显示
	 */
	public boolean isNewGuyIgnore2() {
		// The default of 0 makes the elapsed time huge, so the result is false until
		// setNewGuyIgnore2 is called. A time saved 10 hours ago gives 36,000,000 ms, which is
		// within 86,400,000 (24 h), so the result is true.
		long newGuyIgnoreTime = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
				.getLong("new_guy_ignore_time2", 0);
		long currentTime = new Date().getTime();
		return (currentTime - newGuyIgnoreTime) <= 24 * 60 * 60 * 1000;
	}

	/**
	 * 记录小镇实名认证页面的忽略时间
	 */
	public void setNewGuyIgnore2() {
		// Saves the current epoch milliseconds under the key that isNewGuyIgnore2 reads.
		SharedPreferencesUtils.setPreferencesAppend(getApplicationContext(), "user",
				"new_guy_ignore_time2", new Date().getTime());
	}

	/**
	 * 首页图片广告本次启动是否已显示（只在内存中，下次启动重新显示）
	 */
	private boolean isAdIgnore = false;

	public boolean isAdIgnore() {
		return isAdIgnore;
	}

	public void setAdIgnore(boolean adIgnore) {
		isAdIgnore = adIgnore;
	}

	/**
	 * 新人弹窗（已登录）是否在一天内不再显示
	 */
	public boolean isNewGuyIgnore() {
		long ignoreTime = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
				.getLong("new_guy_ignore_time", 0);
		// Same one-day window as isNewGuyIgnore2, using the key written by setNewGuyIgnore.
		return (new Date().getTime() - ignoreTime) <= 24 * 60 * 60 * 1000;
	}

	/**
	 * 记录新人弹窗（已登录）的忽略时间
	 */
	public void setNewGuyIgnore() {
		SharedPreferencesUtils.setPreferencesAppend(getApplicationContext(), "user",
				"new_guy_ignore_time", new Date().getTime());
	}

	/**
	 * 新人注册弹窗（未登录）是否在一天内不再显示
	 */
	public boolean isRegisterGuyIgnore() {
		long ignoreTime = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
				.getLong("register_guy_ignore_time", 0);
		// Same one-day test, keyed by register_guy_ignore_time, which setNewRegisterIgnore writes.
		return (new Date().getTime() - ignoreTime) <= 24 * 60 * 60 * 1000;
	}

	/**
	 * 记录新人注册弹窗（未登录）的忽略时间
	 */
	public void setNewRegisterIgnore() {
		SharedPreferencesUtils.setPreferencesAppend(getApplicationContext(), "user",
				"register_guy_ignore_time", new Date().getTime());
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

	}


	private void initLogger() {
		// 日志打印选择
		PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
				.showThreadInfo(false)  // Whether to show thread info or not
				.methodCount(0)         // How many method line to show
				.methodOffset(7)        // Hides internal method calls up to offset
				.tag("My custom tag")   // Global tag for every log
				.build();
		Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
			@Override
			public boolean isLoggable(int priority, String tag) {
				// Returning false for every priority and tag stops this adapter from printing any
				// Logger output.
				return false;
			}
		});

	}

	private void initJPush() {
	}

	private void jpushSet() {
	}

	/**
	 * Reads the first line of /proc/<pid>/cmdline; trim also strips the trailing NUL characters,
	 * since they are at most a space. Any failure is printed and gives null.
	 */
	private static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Created by the first addActivity; until then the close methods hit a NullPointerException,
	 * which their catch prints, and nothing is finished.
	 */
	private ArrayList<Activity> allActivities;
	public  void addActivity(Activity activity){
		if(allActivities==null){
			allActivities=new ArrayList<>();
		}
		allActivities.add(activity);
	}

	/**
	 * Finishes every tracked activity but leaves the list unchanged; entries go only through
	 * removeActivity.
	 */
	public void closeActivity(){
		try {
			for(Activity activity:allActivities){
				Log.e("ffw", "closeActivity: "+activity.getLocalClassName() );
				if(activity!=null){
					activity.finish();
				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public void closeActivityMiaoActivty(){
		try {
			for(Activity activity:allActivities){
				if(activity!=null){

					// Matches the exact runtime class name, so subclasses of this activity are not
					// finished.
					if (activity.getClass().getName().equals("com.tellerex.shop.activity.SnaupMainActivity")) {
						activity.finish();
					}

				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}


	public void closeActivityPage(){
		try {
			for(Activity activity:allActivities){
				if(activity!=null){

					if (activity.getClass().getName().equals("com.tellerex.shop.activity.PageDetailActivity")) {
						activity.finish();
					}

				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public void closeActivityMainActivty(){
		try {
			for(Activity activity:allActivities){
				if(activity!=null){

					if (activity.getClass().getName().equals("com.tellerex.shop.activity.MainActivityTwo")) {
						activity.finish();
					}

				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Removes the first equal entry; does nothing if no activity was ever added.
	 */
	public void removeActivity(Activity activity){
		if(allActivities!=null){
			allActivities.remove(activity);
		}
	}

}
