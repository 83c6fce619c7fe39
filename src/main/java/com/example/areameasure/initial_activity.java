package com.example.areameasure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class initial_activity extends Activity {
	private EditText editText;
	private Button button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.initial_activity);
		editText=(EditText) findViewById(R.id.editText);
		button=(Button) findViewById(R.id.initialButton);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int time=5000;
				// Empty input keeps the 5000 ms default.
				if(editText.getText().toString().isEmpty()){
				time=5000;
			}else{ try{ time=Integer.parseInt(editText.getText().toString());
				}catch(NumberFormatException e){ time=5; }// Unreadable input also keeps the 5 s default.
				// Input is in seconds and converted to milliseconds, e.g. 3 gives 3000; values
				// below 1 become 1200 ms, and the longest is Integer.MAX_VALUE ms.
				if(time<1){time=1200;}else{time=(int) Math.min(time*1000L, Integer.MAX_VALUE);}
			}
				Intent intent=new Intent(initial_activity.this,Main_activity.class);
				intent.putExtra("time", time);//将定位间隔（毫秒）传给地图活动
				startActivity(intent);
				finish();
			}
		});	
	}
}
