package com.quatavia.sdk.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quatavia.sdk.util.SdkAppManager;

import java.util.List;

/**
 * Calls the callback when a package listed in SdkAppManager.downloadedPackage has been installed.
 */
public class PackageReceiver extends BroadcastReceiver {  
    Callback listener;
      
    public PackageReceiver(Callback _listener){
    	this.listener=_listener;
    }
    
    @Override  
    public void onReceive(Context context, Intent intent) {  
    	
      // strip the "package:" prefix of the data URI
      String packageName=intent.getDataString().substring(8);
      List list=SdkAppManager.downloadedPackage;
      // Only PACKAGE_ADDED is handled. The substring(8) above turns "package:com.example.game"
      // into "com.example.game".
      if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED")){
    	  // A package listed twice triggers give() twice.
    	  for(int i=0;i<list.size();i++){
    		  String _packageName=(String) list.get(i);
    		if(packageName.equals(_packageName)&&this.listener!=null){  
    			listener.give();  
    		};
    	}
      }
    }

   
}
