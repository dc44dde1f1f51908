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
    public void deviceAndAppInfo() {
        assertEquals("1.0", Native.getRunningAppVersion());
        assertEquals(Build.VERSION.RELEASE, Native.getSystemVersion());
        assertEquals(mActivity.getPackageCodePath(), Native.getApkPath());
        assertSame(mActivity.getAssets(), Native.getAssetManager());
        UUID.fromString(Native.getDeviceId());

        assertFalse(Native.isTablet());
        RuntimeEnvironment.setQualifiers("large");
        Robolectric.buildActivity(GameActivity.class).setup();
        assertTrue(Native.isTablet());
    }

    private static String sorted(String[] names) {
        return new TreeSet<String>(Arrays.asList(names)).toString();
    }

    @Test
    public void assetListingFiltersBySuffix() {
        assertEquals("[notes.txt, one.tmx, two.tmx]", sorted(Native.getFileNamesInAssets("maps", "")));
        assertEquals("[one.tmx, two.tmx]", sorted(Native.getFileNamesInAssets("maps", ".tmx")));
        assertEquals(0, Native.getFileNamesInAssets("missing", "").length);
    }

    @Test
    public void sendSmsOpensTheComposer() {
        Native.sendSms("hello");

        Intent intent = startedIntent();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("smsto:10000", intent.getDataString());
        assertEquals("hello", intent.getStringExtra("sms_body"));
    }

    @Test
    public void petNotificationIsScheduledAndCancelled() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE));
        Native.cancelPetNotification(2);
        Native.schedulePetNotification(2, "Hungry", "Feed me", 60);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(SystemClock.elapsedRealtime() + 60000, alarm.triggerAtTime, 1000);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        assertEquals("com.czpandas.ACTION_PET_2", broadcast.getAction());
        assertEquals("Hungry", broadcast.getStringExtra("title"));
        assertEquals("Feed me", broadcast.getStringExtra("content"));

        Native.cancelPetNotification(3);
        assertEquals(1, alarms.getScheduledAlarms().size());
        Native.cancelPetNotification(2);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    private int pay(int billingResult, int payCode) {
        GameInterface.setBillingResult(billingResult);
        Native.pay(payCode);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowNative.sPaymentResult;
    }

    @Test
    public void payMapsTheBillingResultForTheEngine() {
        assertEquals(0, pay(4, 1));
        assertEquals(1, pay(GameInterface.BILLING_FAILED, 3));
        assertEquals(0, pay(1, 12));
        assertEquals(2, pay(3, 1));
        assertTrue(logs("GameInterface").containsAll(Arrays.asList("doBilling 003", "doBilling 012")));
    }

    @Test
    public void musicSettingAndMoreGamesReachTheBillingSdk() {
        assertTrue(Native.isCmgcMusicEnabled());
        GameInterface.setMusicEnabled(false);
        assertFalse(Native.isCmgcMusicEnabled());

        Native.showMoreGames();
        assertTrue(logs("GameInterface").contains("viewMoreGames " + mActivity));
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
