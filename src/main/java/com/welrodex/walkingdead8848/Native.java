/*
 * Static bridge between the native game code and Android: native code calls the Java methods here,
 * and the native-declared methods report back into it. Nearly every method reaches the running
 * activity through BaseActivity.getContext(), so the Cocos2d-x activity has to exist first. Work
 * that touches views or billing is posted to the main looper, and its outcome returns
 * asynchronously through videoFinished or handlePaymentResult. Pet notification alarms are keyed
 * by an action string that embeds the pet index, and purchases go through GameInterface with the
 * pay code held in sPayCode.
 */
package com.welrodex.walkingdead8848;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.VideoView;

import cn.cmgame.billing.api.GameInterface;

import com.dataeye.DCAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class Native {
    /**
     * Pay code from the latest pay() call, read later on the main thread when billing starts.
     */
    private static int sPayCode = 0;
    
    // 判断是否平板电脑
    public static boolean isTablet() {
        // Keeps only the screen-size bits of screenLayout, so sizes large and xlarge count as a
        // tablet while small and normal do not.
        return (BaseActivity.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
    public static String getDeviceId() {
        // Generates a new random UUID on every call, so two calls return different values.
        return UUID.randomUUID().toString();
    }
    
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
    
    public static void installApk(final String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Points the view intent at the file with the APK MIME type, so the system offers to
        // install it.
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        BaseActivity.getContext().startActivity(intent);
    }
    
    public static native void videoFinished(int result);

    public static void openUrl(final String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        BaseActivity.getContext().startActivity(intent);
    }
    
    public static String getRunningAppVersion() {
        // Returned when the package lookup throws.
        String result = "1.0.0";
        try {
            
            PackageInfo pi = BaseActivity.getContext().getPackageManager()
                    .getPackageInfo(BaseActivity.getContext().getPackageName(), 0);
            result = pi.versionName;
        } catch (Exception e) {
        }
        
        return result;
    }
    
    public static String getRunningAppInfo() {
        String result = "";
        
        return result;
    }
    
    public static String getApkPath() {
        return BaseActivity.getContext().getPackageCodePath();
    }
    
    public static Object getAssetManager() {
        return BaseActivity.getContext().getAssets();
    }
    
    public static native void passActivityInstanceToNative(Object o);
    
    public static native void exitGame();
    
    public static void finishGameActivity() {
        ((Activity) BaseActivity.getContext()).finish();
    }
    
    public static String[] getFileNamesInAssets(String subPath, String fileFilter) {
        // Stays empty when listing the assets throws IOException.
        String[] listStrings = {};
        try {
            listStrings = BaseActivity.getContext().getAssets().list(subPath);
            // An empty fileFilter returns the listing unfiltered; otherwise only names ending with
            // it are kept, e.g. ".png" keeps "bg.png" and drops "bg.plist".
            if (fileFilter.length() > 0) {
                ArrayList<String> finalListStrings = new ArrayList<String>();
                for (String item : listStrings) {
                    if (item.endsWith(fileFilter)) {
                        finalListStrings.add(item);
                    }
                }
                listStrings = finalListStrings.toArray(new String[finalListStrings.size()]);
                
            }
        } catch (IOException e) {
        }
        return listStrings;
    }
    
    public static void playVideo(String url) {
        final Activity activity = (Activity) BaseActivity.getContext();
        // Views must be created on the UI thread, so the VideoView is built inside a runnable
        // posted to the main looper.
        new Handler(activity.getMainLooper()).post(new Runnable() {
            public void run() {
                final VideoView videoView = new VideoView(activity);
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ((ViewGroup) videoView.getParent()).removeView(videoView);
                        // Reports 0 on normal completion; the error path reports 1.
                        Native.videoFinished(0);
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        ((ViewGroup) videoView.getParent()).removeView(videoView);
                        Native.videoFinished(1);
                        // Returning true marks the error handled, so MediaPlayer does not also
                        // call the completion listener and videoFinished fires once.
                        return true;
                    }
                });
                // Added at full size on top of the existing content; each listener removes it from
                // its parent again.
                activity.addContentView(videoView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoView.setVideoURI(Uri.parse(url));
                videoView.start();
            }
        });
    }
    
    private static String sContentToShare = "";
    private static String sImageToShareString = "";
    
    public native static void handlePaymentResult(int billResult);
    
    public static void sendSms(String msg) {
        Uri smsToUri = Uri.parse("smsto:10000");
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", msg);
        BaseActivity.getContext().startActivity(intent);
    }
    
    public static void schedulePetNotification(int petIdx, String title, String content, int delay) {
        Context cxt = BaseActivity.getContext();
        
        // The action embeds petIdx, so each pet has its own PendingIntent; the extras play no part
        // in that match.
        Intent it = new Intent("com.czpandas.ACTION_PET_" + petIdx);
        it.putExtra("title", title);
        it.putExtra("content", content);
        // FLAG_UPDATE_CURRENT replaces the title and content of an existing intent for the same
        // pet, and set() with an equal PendingIntent replaces that pet's earlier alarm.
        PendingIntent piIntent = PendingIntent.getBroadcast(cxt, 0, it,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) cxt.getSystemService(Context.ALARM_SERVICE);
        // delay is in seconds: delay 60 fires 60000 ms from now on the elapsed-time clock and
        // wakes the device. The product uses int arithmetic, so it stays exact only up to 2147483
        // seconds.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delay * 1000, piIntent);
        
    }
    
    public static void cancelPetNotification(int petIdx) {
        Context cxt = BaseActivity.getContext();
        
        Intent it = new Intent("com.czpandas.ACTION_PET_" + petIdx);
        
        // FLAG_NO_CREATE returns null instead of creating an intent when no match exists, so a pet
        // with nothing scheduled is skipped.
        PendingIntent piIntent = PendingIntent.getBroadcast(cxt, 0, it,
                PendingIntent.FLAG_NO_CREATE);
        if (piIntent != null) {
            AlarmManager am = (AlarmManager) cxt.getSystemService(Context.ALARM_SERVICE);
            am.cancel(piIntent);
        }
    }
    
    public static boolean isCmgcMusicEnabled() {
    	return GameInterface.isMusicEnabled();
    }

    public static void showMoreGames() {
    	GameInterface.viewMoreGames(BaseActivity.getContext());
    }
    
    public static void cmgcExitGame() {
    	Context ctx = BaseActivity.getContext();
    	// Shows the exit prompt from GameInterface; only a confirmation calls the native exitGame.
    	GameInterface.exit(ctx, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				Native.exitGame();				
			}
			@Override
			public void onCancelExit() {
				
			}
		});    	
    }
    
    private static String convertToBillingString(int payCode) {
    	// Zero-pads to three digits for codes 0 to 99: 7 gives "007" and 42 gives "042".
    	if (payCode < 10) {
    		return "00" + payCode;
    	}
    	else {
    		return "0" + payCode;
    	}
    }
    
    public static void pay(int payCode) {
    	// Stored statically; the posted runnable reads sPayCode when it runs instead of capturing
    	// the argument.
    	sPayCode = payCode;
    	
    	Handler mainHandler = new Handler(BaseActivity.getContext().getMainLooper());
    	Runnable myRunnable = new Runnable() {
    		public void run() {
    			GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
    				@Override
    				public void onResult(int resultCode, String billingIndex, Object arg2) {
    					// 0: success, 1: failure, 2: cancel
    					int result = 1;
    					// Maps the billing result code to the game's code: 1 or 4 give 0, 3 gives
    					// 2, and any other value, e.g. 2, stays 1.
    					if (resultCode == 1 || resultCode == 4) {
    						result = 0;
    					}
    					else if (resultCode == 3) {
    						result = 2;
    					}
    					Native.handlePaymentResult(result);
    				}
    			};
    			// Bills with the padded code, e.g. pay(5) bills "005"; the result arrives in
    			// payCallback.
    			GameInterface.doBilling(GameActivity.getContext(), true, true,
    	    			convertToBillingString(sPayCode), null, payCallback);
    		}
    	};
    	// A zero delay still defers the billing call to the main thread's message queue.
    	mainHandler.postDelayed(myRunnable, 0);
    }
    
    public static void handleDataEyePreExit() {
    	// Forwards the coming process exit to DCAgent.
    	DCAgent.onKillProcessOrExit();
    }

}
