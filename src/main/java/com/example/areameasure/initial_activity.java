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
			}else{ time=Integer.parseInt(editText.getText().toString());
				// Input is in seconds and converted to milliseconds, e.g. 3 gives 3000; values
				// below 1 become 1200 ms.
				if(time<1){time=1200;}else{time=time*1000;}
			}
				Intent intent=new Intent(initial_activity.this,Main_activity.class);
				intent.putExtra("time", time);//将定位间隔（毫秒）传给地图活动
				startActivity(intent);
				finish();
			}
		});	
	}
}
