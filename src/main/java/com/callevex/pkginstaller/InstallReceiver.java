package com.callevex.pkginstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.beltalix.AppzLock.ApplicationListActivity;

/**
 * When a package from lockableapps is installed, opens AlertDialogActivity to offer locking it. When this app
 * itself is replaced, it only logs.
 */
public class InstallReceiver extends BroadcastReceiver {

	 /**
	  * Shared with AlertDialogActivity. Holds the last matched package name.
	  */
	 public static String pkg;
	 String []lockableapps={"com.whatsapp","com.facebook.katana","com.facebook.orca","com.tencent.mm","jp.naver.line.android",
			     "com.bsb.hike","com.viber.voip","com.skype.raider","com.imo.android.imoim","com.google.android.talk",
			     "com.jiochat.jiochatapp","com.android.mms","com.instanza.baba","com.estrongs.android.pop","com.snapchat.android",
			     "com.twitter.android","com.quora.android","com.instagram.android"
			     ,"com.facebook.lite","com.nimbuzz","com.asus.filemanager","com.rhmsoft.fm.hd","fm.clean","com.rhmsoft.fm",
			     "eu.lequem.lollipopfileexplorer","com.htc.filemanager","com.sony.filemgr","pl.solidexplorer2"};

	@Override
	public void onReceive(Context context, Intent intent) {

	   

		// An update of an installed app also sends PACKAGE_ADDED, marked as replacing.
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
			for(int i=0;i<lockableapps.length;i++){
				
				 // The package name is the scheme-specific part of the broadcast's "package:" data
				 // URI.
				 String pkgname = intent.getData().getSchemeSpecificPart();
				// Case-insensitive. Also matches when the installed package is the stored gallery or
				// file-manager package.
				if(lockableapps[i].equalsIgnoreCase(pkgname)||pkgname.equalsIgnoreCase(ApplicationListActivity.get_Gallery_pkg(context)
						)||pkgname.equalsIgnoreCase(ApplicationListActivity.get_filemanager_pkg(context))){
					 Intent i1 = new Intent(context,
								AlertDialogActivity.class);
						i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i1);
						pkg=pkgname;
						// At most one dialog is started per broadcast.
						break;
				}
				
				
				
			
				
			}
			
		} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
			String pkgString = intent.getData().getSchemeSpecificPart();
			if (pkgString.equals(context.getPackageName())) { // only our own package
				Log.i("GLock", "GLock InstallReceiver  updated.");
			}
		}

	}

}
