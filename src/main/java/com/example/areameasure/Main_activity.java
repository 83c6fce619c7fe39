/*
 * Shows a Baidu map and follows each location fix with a marker. While measuring is on, each fix
 * is appended to list, redrawn as a polyline and summed into a walked length. The finish button
 * turns list into a filled polygon. It then computes the area through Coordinate and CalculateArea
 * and shows it in the chosen unit. A sensor listener keeps device orientation in result for the
 * slope readout. The fix interval comes from the "time" extra set by the launching activity.
 */
package com.example.areameasure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class Main_activity extends Activity implements View.OnClickListener,
		View.OnTouchListener, Animation.AnimationListener {
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private MapView mapView;
	public BaiduMap baiduMap;
	private TextView textArea;
	private TextView textLatLng;
	private TextView textAltitude;
	private TextView textGirth;
	private Button startButton;
	private Button stopButton;
	private Button restartButton;
	private Button optionButton;
	private Button settingButton;
	private Button finishButton;
	private ImageView circle;
	/**
	 * Counts the fixes used to recentre the map; after five, the camera stops following the user.
	 */
	private int initializeMap = 0;
	/**
	 * Holds BEGIN_CALCULATE or END_CALCULATE; the location listener records points only while it
	 * equals BEGIN_CALCULATE.
	 */
	private int doCalculate = 0;
	/**
	 * 0 for the normal map, 1 for satellite imagery; toggled by the setting button.
	 */
	private int showMode = 0;
	int BEGIN_CALCULATE = 1;
	int END_CALCULATE = 0;

	/**
	 * Display unit for area: 0 square metres, 1 mu, 2 hectares.
	 */
	int areaMode = 0;
	/**
	 * Measurement points in the order they were recorded, shared by the location listener and the
	 * restart and finish handlers.
	 */
	ArrayList<LatLng> list;
	/**
	 * Last computed area in square metres; the unit buttons convert from this value.
	 */
	double area;
	/**
	 * Each overlay handle is kept so the next redraw can remove the previous shape before adding a
	 * new one.
	 */
	private Overlay polygon;
	private Overlay line;
	private Overlay marker;
	EditText editText;
	LocationClientOption option;
	PopupWindow popupWindow;
	/**
	 * Elapsed-realtime timestamp of the last back press, used for the double-press exit.
	 */
	long time;

	/**
	 * Azimuth, pitch and roll in radians from SensorManager.getOrientation; only the pitch at
	 * index 1 is read for slope.
	 */
	float[] result = new float[3];

	/**
	 * Keeps the latest accelerometer and magnetic vectors and recomputes orientation on every
	 * event from whichever pair is newest.
	 */
	private SensorEventListener listener = new SensorEventListener() {
		float[] accelerometer = new float[3];
		float[] magnetic = new float[3];

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				// Cloned because the framework may reuse the event's values array after this call
				// returns.
				accelerometer = event.values.clone();
			} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				magnetic = event.values.clone();
			}
			float[] R = new float[9];
			SensorManager.getRotationMatrix(R, null, accelerometer, magnetic);
			SensorManager.getOrientation(R, result);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
	SensorManager sensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化百度跑地图SDK
		SDKInitializer.initialize(getApplicationContext());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_activity);
		mapView = (MapView) findViewById(R.id.bmapView);
		textArea = (TextView) findViewById(R.id.textView1);
		textLatLng = (TextView) findViewById(R.id.TextView2);
		textAltitude = (TextView) findViewById(R.id.TextView3);
		textGirth = (TextView) findViewById(R.id.textView1Girth);

		startButton = (Button) findViewById(R.id.button1);
		stopButton = (Button) findViewById(R.id.button1_1);
		restartButton = (Button) findViewById(R.id.button1_2);
		finishButton = (Button) findViewById(R.id.button2);
		circle = (ImageView) findViewById(R.id.circle);
		settingButton = (Button) findViewById(R.id.setting);
		optionButton = (Button) findViewById(R.id.optionButton);

		optionButton.setOnClickListener(this);// 设置单位的选择菜单
		settingButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		restartButton.setOnTouchListener(this);
		finishButton.setOnTouchListener(this);
		list = new ArrayList<LatLng>();// 用于存放所有的测量点的经纬度坐标
		// 初始化百度跑地图
		baiduMap = mapView.getMap();
		if (showMode == 0) {
			// 显示普通地图
			baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		} else if (showMode == 1) {
			// 显示影像地图
			baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
		}
		// 初始化百度定位
		mLocationClient = new LocationClient(getApplicationContext());
		option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 提高定位精度
		option.setCoorType("bd09ll");// 坐标类型
		option.setOpenGps(true);// 打开GPS
		// Fix interval in milliseconds, 5000 when the activity is started without the extra.
		option.setScanSpan(getIntent().getIntExtra("time", 5000));
		option.setProdName("TestBaiD"); // 设置产品线名称。
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(myListener);// 注册监听函数
		mLocationClient.start();
		mLocationClient.requestLocation();
		EnableDevice enable = new EnableDevice(this);
		// The return value isn't used; a missing GPS or network only brings up the dialog, and
		// measuring can still be started.
		enable.isOpen(this);
		baiduMap.clear();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor aSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// Both sensors are registered so the orientation can be computed; onDestroy unregisters
		// the listener.
		sensorManager.registerListener(listener, aSensor,	SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(listener, mSensor,SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Stops location updates so the listener no longer draws on a destroyed map.
		mLocationClient.stop();
		mLocationClient.unRegisterLocationListener(myListener);
		if (sensorManager != null) {// 注销监听器
			sensorManager.unregisterListener(listener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 生命周期管理
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 生命周期管理
		mapView.onPause();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Start and stop act as a toggle pair: both are grayed, then the clicked one is
		// highlighted.
		if ((id == R.id.button1) || (id == R.id.button1_1)) {
			startButton.setBackgroundResource(R.drawable.gray);
			stopButton.setBackgroundResource(R.drawable.gray);
			v.setBackgroundResource(R.drawable.blue);
		}
		switch (id) {
		// Rebuilds the unit popup on each press; its three buttons carry ids 1119, 1200 and 1201,
		// which route their clicks back into this method.
		case R.id.optionButton:
			Button squareMeterButton = new Button(this);
			squareMeterButton.setId(1119);
			squareMeterButton.setText("单位：㎡");
			squareMeterButton.setOnClickListener(this);
			Button muButton = new Button(this);
			muButton.setId(1200);
			muButton.setText("单位：亩");
			muButton.setOnClickListener(this);
			Button hectareButton = new Button(this);
			hectareButton.setId(1201);
			hectareButton.setText("单位：公顷");
			hectareButton.setOnClickListener(this);
			LinearLayout layout = new LinearLayout(this);
			layout.addView(squareMeterButton);
			layout.addView(muButton);
			layout.addView(hectareButton);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(v, 0, -200);
			break;
		case 1119:
			// Conversions start from square metres: 1000 m² shows as 1.5 mu (×0.0015) or 0.1
			// hectare (×0.0001).
			areaMode = 0;
			textArea.setText("面积： " + area);
			optionButton.setText("㎡");
			// These ids exist only on the popup's buttons, so popupWindow has been set before any
			// of these cases runs.
			popupWindow.dismiss();
			break;
		case 1200:
			areaMode = 1;
			optionButton.setText("亩");
			textArea.setText("面积： " + area * 0.0015);
			popupWindow.dismiss();
			break;
		case 1201:
			areaMode = 2;
			optionButton.setText("公顷");
			textArea.setText("面积： " + area * 0.0001);
			popupWindow.dismiss();
			break;
		case R.id.setting:
			// Switches the map type and slides the circle 230 px; the new label is set in
			// onAnimationEnd, so the text stays empty while it moves.
			if (showMode == 0) {// 显示普通地图
				showMode = 1;
				baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				settingButton.setText("");
				TranslateAnimation animationL = new TranslateAnimation(0.1f,
						230, 0.1f, 0.1f);
				animationL.setDuration(600);
				animationL.setFillAfter(true);
				animationL.setAnimationListener(this);
				circle.startAnimation(animationL);
			} else if (showMode == 1) {// 显示影像地图
				showMode = 0;
				baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
				settingButton.setText("");
				TranslateAnimation animationL = new TranslateAnimation(230,
						0, 0.1f, 0.1f);
				animationL.setDuration(600);
				animationL.setFillAfter(true);
				animationL.setAnimationListener(this);
				circle.startAnimation(animationL);
			}
			break;
		// Only raises the flag; points are added by the location listener on its next fix.
		case R.id.button1:
			doCalculate = BEGIN_CALCULATE;
			Toast.makeText(this, "测量开始", Toast.LENGTH_SHORT).show();
			break;
		case R.id.button1_1:
			// Keeps list and the drawn line, so a later start continues the same outline.
			doCalculate = END_CALCULATE;// 方法一，结束测量
			Toast.makeText(this, "测量停止", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// A second press within 400 ms exits; otherwise the press is recorded and a hint is shown.
		if (SystemClock.elapsedRealtime() - time < 400) {
			finish();
		} else {
			Toast.makeText(this, "双击退出程序", Toast.LENGTH_SHORT).show();
			time = SystemClock.elapsedRealtime();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs after the settings screens opened by EnableDevice; overlays are cleared but list is
		// kept.
		switch (requestCode) {
		case 0:
			baiduMap.clear();

			break;
		case 1:
			baiduMap.clear();
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundResource(R.drawable.blue);
			// Restart clears the map, the points and every readout, then resumes recording at
			// once.
			if (v.getId() == R.id.button1_2) {
				// 点击方法三
				baiduMap.clear();
				list.clear();
				Toast.makeText(this, "测量重新开始", Toast.LENGTH_SHORT).show();
				textLatLng.setText("纬度：" + "00.000000" + "   " + "经度："
						+ "00.000000");
				textAltitude.setText("海拔：" + "0.0" + "   " + "坡度：" + "0");
				textGirth.setText("周长： " + 0);
				textArea.setText("面积： " + 0.0);
				doCalculate = BEGIN_CALCULATE;
				break;
			} else if (v.getId() == R.id.button2) {
				// A polygon needs at least three points; with fewer, only a hint is shown.
				if (list.size() > 2) {
					// 结束测量得到面积
					if (polygon != null) {
						// The previous polygon is removed so that finishing twice doesn't stack
						// fills.
						polygon.remove();// 清除上一个绘图Overlay避免重复覆盖
					}
					OverlayOptions ooPolygon = new PolygonOptions().points(list)
							.stroke(new Stroke(5, 0xAA00FF00))
							.fillColor(0x44FFFF00).zIndex(1);
					polygon = baiduMap.addOverlay(ooPolygon);
					// Converts each LatLng into a Coordinate in the same order, since the shoelace
					// sum depends on vertex order.
					List<Coordinate> pointArea = new ArrayList<Coordinate>();
					for (int i = 0; i < list.size(); i++) {
						Coordinate coordinate = new Coordinate(
								list.get(i).latitude, list.get(i).longitude);
						pointArea.add(coordinate);
					}
					CalculateArea calculateArea=new CalculateArea();
					area = calculateArea.getArea(pointArea);// 得到面积平米数值
					if (areaMode == 0) {
						textArea.setText("面积： " + area);
					} else if (areaMode == 1) {
						// The cast applies to area alone, so the product is still a double
						// computed from the float-rounded area.
						textArea.setText("面积： " + (float) area * 0.0015);
					} else {
						textArea.setText("面积： " + (float) area * 0.0001);
					}
					Toast.makeText(this, "测量停止", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "测量区域未知", Toast.LENGTH_SHORT).show();
				}
				// Recording stops whether or not an area could be computed.
				doCalculate = END_CALCULATE;//结束测量状态，停止测量
			}
			break;
		// On release, start is highlighted after a restart and stop after a finish, which matches
		// the new recording state.
		case MotionEvent.ACTION_UP:
			startButton.setBackgroundResource(R.drawable.gray);
			stopButton.setBackgroundResource(R.drawable.gray);
			v.setBackgroundResource(R.drawable.gray);
			if (v.getId() == R.id.button1_2) {
				startButton.setBackgroundResource(R.drawable.blue);
			} else if (v.getId() == R.id.button2) {
				stopButton.setBackgroundResource(R.drawable.blue);
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the view's normal touch handling still
		// runs.
		return false;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Sets the label for the mode that the slide has just switched to.
		if (showMode == 0) {
			settingButton.setText("普通地图");
		} else {
			settingButton.setText("影像地图");
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Handles each location fix on the map: it moves the camera for early fixes, redraws the user
	 * marker and, while measuring, records the point and updates the readouts.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location; a failed request carries an error type and placeholder coordinates.
			if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
					|| location.getLocType() == BDLocation.TypeNetWorkLocation)) {
				LatLng point = new LatLng(location.getLatitude(),
						location.getLongitude());
				// Only the first five valid fixes recentre the camera, at zoom 19, which lets the
				// user pan freely afterwards.
				if (initializeMap < 5) {
					initializeMap = initializeMap + 1;
					MapStatus mMapStatus = new MapStatus.Builder().target(point)
							.zoom(19).build();
					MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
							.newMapStatus(mMapStatus);
					baiduMap.setMapStatus(mMapStatusUpdate);
				}
				// The position marker is redrawn on every valid fix, even when not measuring.
				if (marker != null) {
					marker.remove();// 清除上一个绘图Overlay避免重复覆盖
				}
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.self);// 测量桩的标示物
				OverlayOptions option = new MarkerOptions().position(point)
						.icon(bitmap).zIndex(9);
				marker = baiduMap.addOverlay(option);
				// Slope example: a pitch of -0.5 rad is about -28.65°; adding 10 gives -18.65,
				// negating gives 18.65, and the int cast shows 18.
				if (doCalculate == BEGIN_CALCULATE) {
					// 显示经纬度，海拔信息
					textLatLng.setText("纬度：" + location.getLatitude() + "   "
							+ "经度：" + location.getLongitude());
					// 坡度由俯仰角换算为度，并做10度的固定偏移
					textAltitude.setText("海拔：" + (float) (location.getAltitude())
							+ "   "
							+ "坡度："
							+ (int) (-(Math.toDegrees(result[1]) + 10)));
					// The missing-altitude warning is shown only before the first point is stored,
					// and the point is still recorded.
					if (location.hasAltitude() == false) {
						if (list.size() < 1) {
							Toast.makeText(Main_activity.this,
									"高程信息无法获取，请到室外或稍后在试！", Toast.LENGTH_LONG)
									.show();
						}
					}
					list.add(point);
					Log.e("data", "" + list.size());
					// Sums consecutive segment lengths, each truncated to whole metres, along the
					// open path with no closing segment; segments of 10.7 m and 5.9 m give 15.
					int girth = 0;
					if (list.size() > 1) {
						for (int i = 0; i < (list.size() - 1); i++) {
							girth = girth
									+ (int) (DistanceUtil.getDistance(
											list.get(i), list.get(i + 1)));
						}
					}
					textGirth.setText("周长： " + girth);
					if (line != null) {
						line.remove();// 清除上一个绘图Overlay避免重复覆盖
					}
					// A line needs two points, so with one point the removed line isn't replaced.
					if (list.size() > 1) {
						// 添加把线型BitmapDescriptor到选中的地图上
						BitmapDescriptor bitmapLine = BitmapDescriptorFactory
								.fromResource(R.drawable.line);
						OverlayOptions ooPolyline = new PolylineOptions()
								.width(6).color(0xAAFF0000).points(list)
								.customTexture(bitmapLine);
						line = baiduMap.addOverlay(ooPolyline);
					}
				}
			}
		}
	}
}
