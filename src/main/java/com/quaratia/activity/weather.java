/*
 * Shows one day's weather for a saved city and caches it in the "data" SharedPreferences file.
 * onCreate draws the cached values when a "days" entry exists, or else fetches when only a saved
 * city id ("city1") exists. loadingURL checks the network and runs MyAsyncTask, which downloads
 * and parses JSON off the UI thread, then fills the views and calls add() to rewrite the cache.
 * The city picker's result saves "city1" and fetches, the refresh button refetches for "city1",
 * and the week button opens the forecast screen only after the shown city loaded.
 */
package com.quaratia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaratia.model.Data;
import com.quaratia.util.Exit;
import com.quaratia.util.HttpURL;
import com.quaratia.util.JSON;
import com.quaratia.xunfeng.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class weather extends Activity implements View.OnClickListener{
	private Button btv21, btv22, btv29;
	private TextView tv21, tv22, tv23,tv24,tv25,tv26,tv27,tv28,tv29,tv261,tv251,tv271,tv281;
	private ImageView imv21;
	private String date,dataString,cityns, citys;
	/**
	 * Reassigned from the same "data" file in onCreate, add() and onActivityResult, so every
	 * reader and writer here shares one preference store.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	SimpleDateFormat  sDateFormat;
	Date dates;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去标题栏
		setContentView(R.layout.weather);
		Exit.getInstance().addActivity(weather.this); 	//加入Exit 管理Activity

		
		//时间函数
		 sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");  
		 // The pattern always yields 16 characters, which the substring offsets below rely on.
		 dates = new Date(System.currentTimeMillis());  
		 date=sDateFormat.format(dates);  
		 
		//找 ID
		findViewId();
		
		//在创建时，调用本地数据
		sp=getSharedPreferences("data", MODE_PRIVATE);
	   // With neither key saved, nothing is loaded and the views keep their layout text until a
	   // city is chosen.
	   if(sp.contains("days")){
		   
		   tv21.setText(sp.getString("citynm", null));
		   cityns=sp.getString("citynm", null);
		   tv22.setText(sp.getString("days",null));
		   tv23.setText(sp.getString("week", null));
		   tv24.setText(sp.getString("weather", null));
		   tv25.setText(sp.getString("temperature", null));
		   tv251.setText(sp.getString("temperature_curr", null));
		   tv26.setText("最高  "+sp.getString("temp_high", null)+"℃");
		   tv261.setText("最低  "+sp.getString("temp_low", null)+"℃");
		   tv27.setText("风向  "+sp.getString("wind", null));
		   tv271.setText("风力  "+sp.getString("winp", null));
		   tv28.setText("相对湿度  "+sp.getString("humidity", null));
		   tv281.setText("空气质量  良好");
		   // The downloaded icon bitmap is not cached, so cached data always shows this fixed
		   // drawable.
		   imv21.setImageResource(R.drawable.aa1);
		   
		   //对时间的处理
		   String datesp=sp.getString("date", null);
		   // Dropping the last 6 characters (" HH:mm") of a 16-character stamp leaves the
		   // 10-character yyyy-MM-dd part; substring(11) keeps HH:mm and substring(5) keeps MM-dd
		   // HH:mm.
		   String datey=datesp.substring(0,datesp.length()-6);
		   String datey1=date.substring(0,date.length()-6);
		   String dateh=datesp.substring(11);
		   String datem=datesp.substring(5);
			   // Same calendar day shows "today" plus the time; any other day shows month, day and
			   // time.
			   if(datey.equals(datey1)){
				   tv29.setText("当前数据更新于: 今天"+dateh);
			   }else
				   tv29.setText("当前数据更新于: "+datem);
		   
		   
	   }//有sp的city1 但没有日天气数据。
	   else if (sp.contains("city1")){
		   citys=sp.getString("city1", null);
		   loadingURL(citys);
		   
	   }
	
		
		
	}
	
	//判断网络状况  开启线程
	public void loadingURL(String city)
	{
		boolean network = HttpURL.networkStatusOK(this);
		if (network)
		{
			// The city id is concatenated unescaped into the weaid query parameter.
			String URL = "http://api.k780.com:88/?" +
					"app=weather.today&weaid="+city+"&appkey=YOUR_APPKEY&" +
					"sign=YOUR_SIGN&format=json";
			MyAsyncTask async = new MyAsyncTask();
			async.execute(URL);
		}else if (!network){
			Toast.makeText(this, "请检查好网络!!!", Toast.LENGTH_LONG).show();
		}
	}
	
	
	
	//实现内部多线程接入网络
	private class MyAsyncTask extends AsyncTask<String, Void,Data> {
		/**
		 * Created per task in onPreExecute and dismissed at the end of onPostExecute on both the
		 * success and failure paths.
		 */
		ProgressDialog pDialog;   
		@Override
		protected void onPreExecute() {

			pDialog = new ProgressDialog(weather.this);
			pDialog.setMessage("正在查询请等待...");
			
			// 设置是否可以通过点击Back键取消
			pDialog.setCancelable(true);
			
			pDialog.show();

		}
		@Override
		protected Data doInBackground(String... params) {
			// Runs on a background thread; a null response skips parsing and returns null, which
			// onPostExecute treats as a failed fetch.
			dataString = HttpURL.sendHttpURL(weather.this, params[0]);
			if (dataString != null) {
				Data data = JSON.JSONData(weather.this, dataString);
				return data;
			}
			else return null;
		}
		@Override
		protected void onPostExecute(Data result) {
			//返回时间// 时间格式  
			 sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");  
			 dates = new Date(System.currentTimeMillis());  
			 date=sDateFormat.format(dates); 
			
			if (result != null) {
				tv21.setText(result.getCitynm());
				cityns=result.getCitynm();
				tv22.setText(result.getDays());
				tv23.setText(result.getWeek());
				tv24.setText(result.getWeather());
				tv25.setText(result.getTemperature());
				tv251.setText(result.getTemperature_curr());
				tv26.setText("最高  "+result.getTemp_high()+"℃");
				tv261.setText("最低  "+result.getTemp_low()+"℃");
				tv27.setText("风向  "+result.getWind());
				tv271.setText("风力  "+result.getWinp());
				tv28.setText("相对湿度  "+result.getHumidity());
				tv281.setText("空气质量  良好");
				
				//对时间的处理
				String datey=date.substring(0,date.length()-6);
				String dateh=date.substring(11);
				String datem=date.substring(5);
					   // Compares today's yyyy-MM-dd with the days value from the response rather
					   // than with the saved stamp.
					   if(datey.equals(result.getDays())){
						   tv29.setText("当前数据更新于: 今天"+dateh);
					   }else
						   tv29.setText("当前数据更新于: "+datem);
				imv21.setImageBitmap(result.getWeather_icon());
				
				//保存数据
				add(result);
				
			} else {
				// This exact text is what the week button checks to refuse opening the forecast
				// screen.
				tv21.setText("网络访问失败");
				imv21.setImageResource(R.drawable.cc);
				Toast.makeText(weather.this, "请检查网络,或设置正确的城市", Toast.LENGTH_LONG).show();
			}
			pDialog.dismiss();
		}
	}
		
	//重写的OnClick
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btv21://前往城市选择 界面
			Intent intent=new Intent(weather.this,Setup.class);
			// Request code 121 must match onActivityResult, which also requires the picker to
			// return result code 121.
			startActivityForResult(intent, 121);
			break;
		case R.id.btv22://先判断sp有没有city1 city1存于net 无论有无数据都能更新， 无city 提示请设置城市。
			
			// Uses the saved city id rather than the displayed name, so a refresh works even when
			// no weather has been cached yet.
			if(sp.contains("city1")){
				String citys=sp.getString("city1", null);
				loadingURL(citys);
			}else
				Toast.makeText(this, "请设置好城市", Toast.LENGTH_LONG).show();
			
				break;
		case R.id.btv29://判断网络状况，有无城市数据。 错误提示， 正确进入一周界面
			boolean network = HttpURL.networkStatusOK(this);
				// Loaded state is judged from tv21's text, so a failed fetch or an unset city
				// blocks the forecast screen before the network is checked.
				if(tv21.getText().toString().equals("请设置城市")||
						tv21.getText().toString().equals("网络访问失败")){
					Toast.makeText(this, "当前数据加载失败,请设置城市或检查网络", Toast.LENGTH_LONG).show();
				}	
				else if(!network)
					Toast.makeText(this,"请检查网络连接" , Toast.LENGTH_LONG).show();
				else{
					
					citys=sp.getString("city1", null);
					Intent intent2=new Intent(weather.this,Coming.class);
					// The "cityns" extra carries the displayed city name and "citynm" carries the
					// saved city id.
					intent2.putExtra("cityns", cityns);
					intent2.putExtra("citynm", citys);
					startActivity(intent2);	
				}
			
			
			break;
		default:
			break;
				
		}
		
	}

	
	//数据保存
	protected void add(Data data) {

		// Writing "days" here is what makes the next onCreate show the cache instead of fetching;
		// commit() writes synchronously on the UI thread.
		sp=getSharedPreferences("data", MODE_PRIVATE);
		editor= sp.edit();
		editor.putString("days", data.getDays());
		editor.putString("week", data.getWeek());
		editor.putString("citynm", data.getCitynm());
		editor.putString("temperature", data.getTemperature());
		editor.putString("temperature_curr", data.getTemperature_curr());
		editor.putString("humidity", data.getHumidity());
		editor.putString("weather", data.getWeather());
		editor.putString("wind", data.getWind());
		editor.putString("winp", data.getWinp());
		editor.putString("temp_high", data.getTemp_high());
		editor.putString("temp_low", data.getTemp_low());
		
		editor.putString("date", date);

		editor.commit();
		
	}
	
	//重写的回调函数
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Saves the city id before fetching, so refresh and later launches can reuse it even if
		// this fetch fails.
		if(resultCode==121&&requestCode==121){
			String citys=data.getStringExtra("city");
			sp=getSharedPreferences("data", MODE_PRIVATE);
			editor= sp.edit();
			//存一份city
			editor.putString("city1", citys);
			editor.commit();
			loadingURL(citys);//带入网络状态的初步判断。
		}
	}
	


	// 找 ID 函数
	private void findViewId() {
		// Must run after setContentView, since findViewById searches the inflated layout; this
		// activity also becomes the click listener for all three buttons.
		tv21 = (TextView) findViewById(R.id.tv21);
		tv22 = (TextView) findViewById(R.id.tv22);
		tv23 = (TextView) findViewById(R.id.tv23);
		imv21 = (ImageView) findViewById(R.id.imv21);
		tv24 = (TextView) findViewById(R.id.tv24);
		tv25 = (TextView) findViewById(R.id.tv25);
		tv251 = (TextView) findViewById(R.id.tv251);
		tv26 = (TextView) findViewById(R.id.tv26);
		tv261 = (TextView) findViewById(R.id.tv261);
		tv27 = (TextView) findViewById(R.id.tv27);
		tv271 = (TextView) findViewById(R.id.tv271);
		tv28 = (TextView) findViewById(R.id.tv28);
		tv281 = (TextView) findViewById(R.id.tv281);
		tv29 = (TextView) findViewById(R.id.tv29);
		btv21 = (Button) findViewById(R.id.btv21);
		btv22 = (Button) findViewById(R.id.btv22);
		btv29 = (Button) findViewById(R.id.btv29);
		btv21.setOnClickListener(this);
		btv22.setOnClickListener(this);
		btv29.setOnClickListener(this);

	}
	
}
