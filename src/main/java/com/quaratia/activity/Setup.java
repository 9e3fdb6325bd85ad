/*
 * Settings screen for the city and the background refresh interval, both kept in the private
 * "data" SharedPreferences. onCreate restores the saved interval label and city. The confirm
 * button hands a changed city back to the caller as an activity result. The interval dialog stores
 * the choice and restarts LongService with a minute count. The exit dialog stops LongService and
 * calls the Exit singleton, and the about and help entries open other activities.
 */
package com.quaratia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quaratia.service.LongService;
import com.quaratia.util.Exit;
import com.quaratia.xunfeng.R;

public class Setup extends Activity implements View.OnClickListener {

	private TextView tv31,tv32,tv33,tv34,tv36,tv37,tv38,tv39,tv310;
	private Button btv35,btv30;
	private String city1;
	private EditText et31;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Index 0 turns the refresh off and indices 1 to 6 map to 30, 60, 120, 240, 360 and 720
	 * minutes in Onclick's switch, so the order here must match it.
	 */
	private String [] items={"关闭更新","每30分钟","每小时","每2小时","每4小时","每6小时","每12小时"};
	/**
	 * Starts at 0 so the dialog preselects "关闭更新" until a choice has been saved.
	 */
	private int time1=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setup);
		// Registers with the same Exit singleton whose exit() the exit dialog calls.
		Exit.getInstance().addActivity(this);
		findViewId();
		
        sp=getSharedPreferences("data", MODE_PRIVATE);
        if(sp.contains("time")){
        	String time = sp.getString("time", null);
        	// Uses the same four-space prefix Onclick writes, so the label looks the same before
        	// and after a change.
        	tv36.setText("    "+time);
        }
        
        if(sp.contains("city1")){
        	// Kept so the confirm button can tell whether the city was changed.
        	city1= sp.getString("city1", null);
        	et31.setText(city1);
        }
	}

	private void findViewId() {
		tv31=(TextView)findViewById(R.id.tv31);
		tv32=(TextView)findViewById(R.id.tv32);
		tv33=(TextView)findViewById(R.id.tv33);
		tv34=(TextView)findViewById(R.id.tv34);
		btv35=(Button)findViewById(R.id.btv35);
		tv36=(TextView)findViewById(R.id.tv36);	
		tv37=(TextView)findViewById(R.id.tv37);	
		tv38=(TextView)findViewById(R.id.tv38);
		tv39=(TextView)findViewById(R.id.tv39);
		tv310=(TextView)findViewById(R.id.tv310);
		btv30=(Button)findViewById(R.id.btv30);
		et31=(EditText)findViewById(R.id.et31);
		tv33.setOnClickListener(this);
		tv34.setOnClickListener(this);	
		btv35.setOnClickListener(this);
		tv36.setOnClickListener(this);
		tv38.setOnClickListener(this);
		tv39.setOnClickListener(this);
		tv310.setOnClickListener(this);
		btv30.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btv30:
				String city= et31.getText().toString();
				// With no saved city, city1 is null and equals returns false, so the length check
				// decides.
				if(city.equals(city1)){//判断城市是否变化
					finish();
				}else if(city.length()>=2){//判断城市名长度
					Intent intent = this.getIntent();
					intent.putExtra("city", city);
					// Result code 121 with the "city" extra; the caller must check this code, and
					// because the starting Intent is reused, its original extras go back too.
					setResult(121,intent);
					finish();
				}else{
				Toast.makeText(this, "请设置城市", Toast.LENGTH_LONG).show();	
				}
				break;
			case R.id.tv33:
				alertDialog();
				break;
			case R.id.btv35:
				showExitDialog();
				break;
			case R.id.tv36:
				alertDialog();
				break;
			case R.id.tv38:
				Toast.makeText(this, "已是最新版本", Toast.LENGTH_LONG).show();
				break;
			case R.id.tv39://关于
					Intent intent2 = new Intent(this, about.class);
					startActivity(intent2);
				break;
			case R.id.tv310://帮助
				Intent intent3 = new Intent(this, Question.class);
				startActivity(intent3);
				break;
		}
	}
	
	/**
	 * One instance serves the list and both buttons, so a tapped item stays in index until the
	 * confirm button applies it.
	 */
	private class Onclick implements DialogInterface.OnClickListener{
    	private int index;
		public Onclick(int index) {
			this.index=index;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// List taps pass the position (0 or more) while buttons pass the negative constants
			// BUTTON_POSITIVE (-1) and BUTTON_NEGATIVE (-2), so a tap only records the choice.
			if(which>=0){
				index=which;
			}else if(which==AlertDialog.BUTTON_POSITIVE){
				// Example: tap "每2小时" (index 3) and confirm; the label is saved as "time", 3 as
				// "time1", and the service restarts with "120".
				String time=items[index];
				tv36.setText("    "+time);
				sp = getSharedPreferences("data", MODE_PRIVATE);
				editor = sp.edit();
				editor.putString("time", time);
				editor.putInt("time1", index);
				editor.commit();
				// Each case stops the service first, so a non-zero choice starts it fresh with the
				// new "time" extra and choice 0 leaves it stopped.
				switch(index){
					case 0:
						stopServices();
						
						Toast.makeText(Setup.this, "后台更新已关闭", Toast.LENGTH_LONG).show();
						break;
					case 1:
						stopServices();
						StartService("30");
						Toast.makeText(Setup.this, "后台更新已开启,每30分钟更新一次", Toast.LENGTH_LONG).show();
						break;
					case 2:
						stopServices();
						StartService("60");
						Toast.makeText(Setup.this, "后台更新已开启,每小时钟更新一次", Toast.LENGTH_LONG).show();
						break;
					case 3:
						stopServices();
						StartService("120");
						Toast.makeText(Setup.this, "后台更新已开启,每2小时更新一次", Toast.LENGTH_LONG).show();
						break;
					case 4:
						stopServices();
						StartService("240");
						Toast.makeText(Setup.this, "后台更新已开启,每4小时更新一次", Toast.LENGTH_LONG).show();
						break;
					case 5:
						stopServices();
						StartService("360");
						Toast.makeText(Setup.this, "后台更新已开启,每6小时更新一次", Toast.LENGTH_LONG).show();
						break;
					case 6:
						stopServices();
						StartService("720");
						Toast.makeText(Setup.this, "后台更新已开启,每12小时更新一次", Toast.LENGTH_LONG).show();
						break;
				}
			}else if(which==AlertDialog.BUTTON_NEGATIVE){
				dialog.cancel();
			}
		}
    }
	
	public void alertDialog(){
        // Re-read on every opening so the dialog preselects the last confirmed interval, or item 0
        // if none was saved.
        sp = getSharedPreferences("data", MODE_PRIVATE);
        if(sp.contains("time1")){
        	time1= sp.getInt("time1", 0);
        }
    	Onclick onclick = new Onclick(time1);
        AlertDialog.Builder builder = new AlertDialog.Builder(Setup.this);
        builder.setTitle("后台更新间隔时间");
        builder.setSingleChoiceItems(items, time1, onclick);
        builder.setPositiveButton("确定", onclick);
        builder.setNegativeButton("取消", onclick);
        builder.show();
    }
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序
				// LongService is stopped before exit, so the background refresh does not keep
				// running after the app closes.
				stopServices();
				Exit.getInstance().exit(Setup.this);
				break;
			case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
				break;
			default:
				break;
			}
		}
	};
	public void showExitDialog() {
		AlertDialog exitDialog = new AlertDialog.Builder(
				this).create();
		// 设置对话框标题
		exitDialog.setTitle("系统提示");
		// 设置对话框消息
		exitDialog.setMessage("确定要退出吗");
		// 添加选择按钮并注册监听
		exitDialog.setButton("确定", listener);
		// setButton and setButton2 register the listener as the positive and negative buttons,
		// which are the cases the listener switches on.
		exitDialog.setButton2("取消", listener);
		// 显示对话框
		exitDialog.show();

	}	
		
	//启动后台
	private void StartService(String time) {
		Intent i = new Intent(this, LongService.class);
		// The interval is passed as a string of minutes under "time".
		i.putExtra("time", time);
		startService(i);
	}
	//停止后台
	private void stopServices() {
		Intent i = new Intent(this, LongService.class);
		// Also called when no interval was running; it then simply has nothing to stop.
		stopService(i);
	}

}
