/*
 * Stand-in for China Mobile's game billing SDK, which no registry serves. It bills
 * nothing and answers unpaid: doBilling hands its callback a failure code unless a
 * test sets another. exit asks in a plain dialog; the rest logs what it got under the
 * tag GameInterface.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object arg);
    }

    /** The SDK's result code for a failed billing: neither paid (1, 4) nor cancelled (3). */
    public static final int BILLING_FAILED = 2;

    private static final String TAG = "GameInterface";

    private static int sBillingResult = BILLING_FAILED;
    private static boolean sMusicEnabled = true;

    public static void initializeApp(Activity activity) {
        Log.i(TAG, "initializeApp " + activity);
    }

    public static boolean isMusicEnabled() {
        return sMusicEnabled;
    }

    public static void viewMoreGames(Context context) {
        Log.i(TAG, "viewMoreGames " + context);
    }

    public static void exit(Context context, final GameExitCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirmExit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelExit();
                    }
                })
                .show();
    }

    public static void doBilling(Context context, boolean useSms, boolean isRepeated,
            String billingIndex, String cpParam, IPayCallback callback) {
        Log.i(TAG, "doBilling " + billingIndex);
        callback.onResult(sBillingResult, billingIndex, null);
    }

    /** For tests only: the result code that doBilling answers from now on. */
    public static void setBillingResult(int resultCode) {
        sBillingResult = resultCode;
    }

    /** For tests only: the music setting that isMusicEnabled answers. */
    public static void setMusicEnabled(boolean enabled) {
        sMusicEnabled = enabled;
    }
}
