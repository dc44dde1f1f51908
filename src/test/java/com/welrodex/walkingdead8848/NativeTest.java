package com.welrodex.walkingdead8848;

import static com.welrodex.walkingdead8848.GameActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.VideoView;

import cn.cmgame.billing.api.GameInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.TreeSet;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {

    private GameActivity mActivity;
    private ViewGroup mContent;

    @Before
    public void launch() {
        mActivity = Robolectric.buildActivity(GameActivity.class).setup().get();
        mContent = mActivity.findViewById(android.R.id.content);
    }

    @After
    public void restoreBillingSdk() {
        GameInterface.setBillingResult(GameInterface.BILLING_FAILED);
        GameInterface.setMusicEnabled(true);
    }

    private Intent startedIntent() {
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void openUrlViewsThePage() {
        Native.openUrl("https://example.com/news");

        Intent intent = startedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }

    @Test
    public void installApkViewsThePackage() {
        Native.installApk("/sdcard/update.apk");

        Intent intent = startedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("file:///sdcard/update.apk", intent.getDataString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    private ShadowVideoView playVideo(String url) {
        Native.playVideo(url);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowVideoView video = shadowOf((VideoView) mContent.getChildAt(1));
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        return video;
    }

    @Test
    public void playVideoShowsItUntilItCompletesOrFails() {
        playVideo("https://example.com/intro.mp4").getOnCompletionListener().onCompletion(null);
        assertEquals(1, mContent.getChildCount());
        assertEquals(Integer.valueOf(0), ShadowNative.sVideoResult);

        playVideo("https://example.com/broken.mp4").getOnErrorListener().onError(null, 1, 0);
        assertEquals(1, mContent.getChildCount());
        assertEquals(Integer.valueOf(1), ShadowNative.sVideoResult);
    }
}
