/*
 * Checks that both the GPS provider and an active network are available. When either is missing,
 * it shows a warning dialog that can't be dismissed. Its buttons open a system settings screen or
 * finish the caller. The context given to isOpen must be an Activity, because both buttons cast
 * it. The two flags are stored in fields so that the button listener reads the results of the
 * latest check.
 */
package com.example.areameasure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;

public class EnableDevice {
	LocationManager manager;
	Context context;
	String provider;
	boolean gpsConnectionFlag;
	boolean netWorkConnectionFlag;
	EnableDevice(Context cont){
		context=cont;
	}
	public boolean isOpen(final Context context){
		manager=(LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		gpsConnectionFlag=manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// Reset on each call so that, when there is no active network, a value from an earlier
		// check can't carry over.
		netWorkConnectionFlag=false;
		ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		//判断网络是否连接的条件
		if (connectionManager.getActiveNetworkInfo() != null) {  
	        netWorkConnectionFlag = connectionManager.getActiveNetworkInfo().isAvailable();  
	    }
	    if (gpsConnectionFlag && netWorkConnectionFlag) {
	    	return true;
	    }else{
	    	// Only reached when at least one of the two is off, so the message below picks which
	    	// one to name.
	    	AlertDialog.Builder dialog=new AlertDialog.Builder(context);
	    	//判断GPS和网络的连接情况，进行提示信息的显示
	    	dialog.setTitle("警告");
	    	if(gpsConnectionFlag){
	    		dialog.setMessage("需要开启网络");
	    	}else if(netWorkConnectionFlag){	    		
	    		dialog.setMessage("需要开启GPS");
	    	}else{
	    	    dialog.setMessage("需要同时开启GPS和网络");
	    	}
	    	dialog.setCancelable(false);
	    	dialog.setPositiveButton("开启", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// True when GPS is on or the network is off, so the location-settings branch
					// runs only with GPS off and network on.
					if(gpsConnectionFlag||!netWorkConnectionFlag){
					// Request code 1 and code 0 come back to the calling activity's
					// onActivityResult after the settings screen closes.
					Intent intent=new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		    		((Activity) context).startActivityForResult(intent,1);
					}else if(netWorkConnectionFlag){
					Intent intent=new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		    		((Activity) context).startActivityForResult(intent,0);
					}
		    	}
			});
	    	// Finishing the activity is the only way out besides the settings button, since the
	    	// dialog was made non-cancelable.
	    	dialog.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which){
					((Activity) context).finish();
				}
			});
	    	dialog.show();
	    }
		// Returns false as soon as the dialog is shown, without waiting for the user; callers get
		// true only when both GPS and the network are on.
		return false;
	}
}
