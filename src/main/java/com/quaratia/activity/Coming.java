/*
 * Shows a five-day forecast for a city handed in through the starting Intent. onCreate binds the
 * views, builds a request URL from the "citynm" extra and starts MyAsyncTask. The task fetches the
 * response text through HttpURL off the main thread and parses it with JSON.JSONDataFive. Back on
 * the main thread it either fills the rows through SetView or shows a network-error toast.
 * findViewId must run before the task starts so that every field SetView writes is already bound,
 * and pDialog is shared between the task, which creates and dismisses it, and onDestroy.
 */
package com.quaratia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaratia.model.DataFive;
import com.quaratia.util.HttpURL;
import com.quaratia.util.JSON;
import com.quaratia.xunfeng.R;

public class Coming extends Activity implements View.OnClickListener {
	private TextView tv51,tv52;
	private Button bt51,bt52;
	/**
	 * citynm only goes into the request URL; cityns is only shown as the heading in tv51.
	 */
	private String citynm,cityns;
	private ProgressDialog pDialog;
	
	/**
	 * Five rows, one per day: the second-to-last digit 3 to 7 is day 1 to 5 and the last digit is
	 * the column, in SetView's order: 1 week, 2 weather, 4 high, 5 low, 7 date, 8 wind, 9 winp; so
	 * tv547 is day 2's date.
	 */
	private TextView tv531,tv532,tv534,tv535,tv537,tv538,tv539;
	private TextView tv541,tv542,tv544,tv545,tv547,tv548,tv549;
	private TextView tv551,tv552,tv554,tv555,tv557,tv558,tv559;
	private TextView tv561,tv562,tv564,tv565,tv567,tv568,tv569;
	private TextView tv571,tv572,tv574,tv575,tv577,tv578,tv579;
	
	/**
	 * Columns 3 and 6 of each day row hold the two weather icons, weather_icon and weather_icons.
	 */
	private ImageView im533,im536,im543,im546,im553,im556,im563,im566,im573,im576;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coming);
		findViewId();
		
		Intent intent=this.getIntent();
		// An absent extra gives null, and string concatenation then puts the text "null" into the
		// URL as weaid.
		citynm=intent.getStringExtra("citynm");
		cityns=intent.getStringExtra("cityns");

		String Url="http://api.k780.com:88/?app=weather.future&weaid="
				+citynm+"&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";

		// The network call runs in doInBackground; every view update waits for onPostExecute on
		// the main thread.
		new MyAsyncTask().execute(Url);

	}

	@Override
	public void onClick(View v) {
		// bt51 closes the screen; bt52 only shows a toast saying the feature is not finished yet;
		// any other id does nothing.
		switch(v.getId()){
			case R.id.bt51:
				finish();
				break;
			case R.id.bt52:
				Toast.makeText(this, "此功能还没完善，敬请等待更新", Toast.LENGTH_LONG).show();
				break;
		}
	
	}

	@Override
	protected void onDestroy() {
		// A fetch still running must not leave its dialog on a window that is gone.
		if(pDialog!=null){
			pDialog.dismiss();
		}
		super.onDestroy();
	}
	
	private class MyAsyncTask extends AsyncTask<String, Void, DataFive>{
		@Override
		protected void onPreExecute() {
			// Created anew on each run and stored in the field so onDestroy can reach it;
			// setCancelable(true) lets back close the dialog while the task keeps running.
			pDialog=new ProgressDialog(Coming.this);//初始化进度条
			pDialog.setMessage("正在查询请等待...");//进度提示
			pDialog.setCancelable(true);
			pDialog.show();
		}
		@Override
		protected DataFive doInBackground(String... params) {
			// A null response skips parsing and returns null, which onPostExecute turns into the
			// network-failure toast.
			String dataString=HttpURL.sendHttpURL(Coming.this,params[0]);
			if(dataString != null){
				DataFive dataFive = JSON.JSONDataFive(Coming.this,dataString);
				return dataFive;
			}
			return null;
		}
		@Override
		protected void onPostExecute(DataFive dataFive) {
			if(dataFive!=null){
				SetView(dataFive);
			}else{
				Toast.makeText(Coming.this, "网络加载失败，请检查网络", Toast.LENGTH_LONG).show();
			}
			// Dismissed on both the success and the failure path.
			pDialog.dismiss();
		}
		
	}

	//加载五天数据
	private void SetView(DataFive dataFive){
		// Each attribute is written for days 1 to 5 in turn, with getter suffix n going to row
		// 3+n, for example getWeather4 into tv562.
		tv51.setText(cityns);
		tv531.setText(dataFive.getWeek1());
		tv541.setText(dataFive.getWeek2());
		tv551.setText(dataFive.getWeek3());
		tv561.setText(dataFive.getWeek4());
		tv571.setText(dataFive.getWeek5());
		tv532.setText(dataFive.getWeather1());
		tv542.setText(dataFive.getWeather2());
		tv552.setText(dataFive.getWeather3());
		tv562.setText(dataFive.getWeather4());
		tv572.setText(dataFive.getWeather5());
		im533.setImageBitmap(dataFive.getWeather_icon1());
		im543.setImageBitmap(dataFive.getWeather_icon2());
		im553.setImageBitmap(dataFive.getWeather_icon3());
		im563.setImageBitmap(dataFive.getWeather_icon4());
		im573.setImageBitmap(dataFive.getWeather_icon5());
		// The degree sign is appended to whatever the getter returns, so a null value shows as
		// "null°".
		tv534.setText(dataFive.getTemp_high1()+"°");
		tv544.setText(dataFive.getTemp_high2()+"°");
		tv554.setText(dataFive.getTemp_high3()+"°");
		tv564.setText(dataFive.getTemp_high4()+"°");
		tv574.setText(dataFive.getTemp_high5()+"°");
		tv535.setText(dataFive.getTemp_low1()+"°");
		tv545.setText(dataFive.getTemp_low2()+"°");
		tv555.setText(dataFive.getTemp_low3()+"°");
		tv565.setText(dataFive.getTemp_low4()+"°");
		tv575.setText(dataFive.getTemp_low5()+"°");
		im536.setImageBitmap(dataFive.getWeather_icons1());
		im546.setImageBitmap(dataFive.getWeather_icons2());
		im556.setImageBitmap(dataFive.getWeather_icons3());
		im566.setImageBitmap(dataFive.getWeather_icons4());
		im576.setImageBitmap(dataFive.getWeather_icons5());
		// substring(5) drops the first five characters, so each days value must be at least five
		// characters long and non-null.
		tv537.setText(dataFive.getDays1().substring(5));
		tv547.setText(dataFive.getDays2().substring(5));
		tv557.setText(dataFive.getDays3().substring(5));
		tv567.setText(dataFive.getDays4().substring(5));
		tv577.setText(dataFive.getDays5().substring(5));
		tv538.setText(dataFive.getWind1());
		tv548.setText(dataFive.getWind2());
		tv558.setText(dataFive.getWind3());
		tv568.setText(dataFive.getWind4());
		tv578.setText(dataFive.getWind5());
		tv539.setText(dataFive.getWinp1());
		tv549.setText(dataFive.getWinp2());
		tv559.setText(dataFive.getWinp3());
		tv569.setText(dataFive.getWinp4());
		tv579.setText(dataFive.getWinp5());
	}

	private void findViewId() {
		
		tv51 =(TextView)findViewById(R.id.tv51);
		tv52 =(TextView)findViewById(R.id.tv52);
		
		bt51=(Button)findViewById(R.id.bt51);
		bt52=(Button)findViewById(R.id.bt52);
		// Both buttons route to this activity's onClick, which tells them apart by id.
		bt51.setOnClickListener(this);
		bt52.setOnClickListener(this);
		
		tv531 =(TextView)findViewById(R.id.tv531);
		tv532 =(TextView)findViewById(R.id.tv532);
		tv534 =(TextView)findViewById(R.id.tv534);
		tv535 =(TextView)findViewById(R.id.tv535);
		tv537 =(TextView)findViewById(R.id.tv537);
		tv538 =(TextView)findViewById(R.id.tv538);
		tv539 =(TextView)findViewById(R.id.tv539);
		
		tv541 =(TextView)findViewById(R.id.tv541);
		tv542 =(TextView)findViewById(R.id.tv542);
		tv544 =(TextView)findViewById(R.id.tv544);
		tv545 =(TextView)findViewById(R.id.tv545);
		tv547 =(TextView)findViewById(R.id.tv547);
		tv548 =(TextView)findViewById(R.id.tv548);
		tv549 =(TextView)findViewById(R.id.tv549);
		
		tv551 =(TextView)findViewById(R.id.tv551);
		tv552 =(TextView)findViewById(R.id.tv552);
		tv554 =(TextView)findViewById(R.id.tv554);
		tv555 =(TextView)findViewById(R.id.tv555);
		tv557 =(TextView)findViewById(R.id.tv557);
		tv558 =(TextView)findViewById(R.id.tv558);
		tv559 =(TextView)findViewById(R.id.tv559);
		
		tv561 =(TextView)findViewById(R.id.tv561);
		tv562 =(TextView)findViewById(R.id.tv562);
		tv564 =(TextView)findViewById(R.id.tv564);
		tv565 =(TextView)findViewById(R.id.tv565);
		tv567 =(TextView)findViewById(R.id.tv567);
		tv568 =(TextView)findViewById(R.id.tv568);
		tv569 =(TextView)findViewById(R.id.tv569);
		
		tv571 =(TextView)findViewById(R.id.tv571);
		tv572 =(TextView)findViewById(R.id.tv572);
		tv574 =(TextView)findViewById(R.id.tv574);
		tv575 =(TextView)findViewById(R.id.tv575);
		tv577 =(TextView)findViewById(R.id.tv577);
		tv578 =(TextView)findViewById(R.id.tv578);
		tv579 =(TextView)findViewById(R.id.tv579);
		
		// Two image views per day, bound in day order to match SetView.
		im533=(ImageView)findViewById(R.id.im533);
		im536=(ImageView)findViewById(R.id.im536);
		
		im543=(ImageView)findViewById(R.id.im543);
		im546=(ImageView)findViewById(R.id.im546);
		
		im553=(ImageView)findViewById(R.id.im553);
		im556=(ImageView)findViewById(R.id.im556);
		
		
		im563=(ImageView)findViewById(R.id.im563);
		im566=(ImageView)findViewById(R.id.im566);
		
		im573=(ImageView)findViewById(R.id.im573);
		im576=(ImageView)findViewById(R.id.im576);
	}


}
