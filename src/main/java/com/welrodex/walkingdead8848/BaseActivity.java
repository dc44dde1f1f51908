/*
 * Hosts the Cocos2d-x game: onCreate hands the activity to native code, sets up DCAgent reporting
 * and caches the AudioManager. onResume and onPause forward to DCAgent and flip mIsActive,
 * onCreateView picks the GL surface format, and onKeyDown turns volume keys into direct changes of
 * the music stream.
 */
package com.welrodex.walkingdead8848;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dataeye.DCAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BaseActivity extends Cocos2dxActivity {
	
    private AudioManager mAudioManager;
    private BroadcastReceiver mHuntBroadcastReceiver;
    /**
     * True between onResume and onPause.
     */
    private Boolean mIsActive = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Native.passActivityInstanceToNative(this);
        
        DCAgent.setReportMode(1);
        DCAgent.initConfig(this, "YOUR_DATAEYE_APP_ID", "migu");
        
        // onKeyDown reads this field, so it has to be set here before any key event arrives.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        mIsActive = true;
        DCAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        mIsActive = false;
        DCAgent.onPause(this);
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for 5/6/5 red, green and blue bits, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        return glSurfaceView;
    }
    
    /**
     * 处理按键: 音量加， 音量减。
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Moves the music stream one level from its current value and shows the volume UI, e.g.
        // level 7 becomes 8 or 6.
        int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume + 1,
                        AudioManager.FLAG_SHOW_UI);
                // Returning true consumes the key, so it does not reach super; every other key
                // falls through to super.onKeyDown.
                return true;
                
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume - 1,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
