/*
 * Robolectric tests that launch MainActivity through the launcher intent and check what it does
 * from outside: dialogs shown, permissions requested, activities started, views in the content
 * frame, and messages logged under the tags MainActivity, MCApi and Unity. The user's side is
 * played through the shared MCApiFactory object. enterAccount primes the next login and
 * confirmNextPayment the next payment, so each must be called before the activity method that uses
 * it. start must run first in every test, because it sets controller, which signIn and the
 * lifecycle steps reuse.
 */
package com.valvatia.canplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.MCUtilsFactory;
import com.mchsdk.paysdk.utils.ScreenshotUtils;
import com.unity3d.player.UnityPlayer;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * getMCApi always returns the same static object, so the test and MainActivity act on one SDK
     * state.
     */
    private final MCApiFactory sdk = MCApiFactory.getMCApi();
    /**
     * Set by start; later pause and resume calls act on the activity that start built.
     */
    private ActivityController<MainActivity> controller;

    /** Starts MainActivity from the launcher's intent; agreed: the privacy dialog was answered before. */
    private MainActivity start(boolean agreed) {
        if (agreed) {
            // The flag must be false before launch so the privacy dialog is skipped. commit writes
            // synchronously, so the value is stored before onCreate reads it.
            context.getSharedPreferences("base", Context.MODE_PRIVATE).edit().putBoolean("isFirstStart", false).commit();
        }
        // Taking the package manager's launch intent also checks that the manifest routes the
        // launcher to MainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, post-create and resume, and makes the activity visible, so
        // dialogs and permission requests from startup already exist on return.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        return controller.get();
    }

    private static List<String> logs(String tag) {
        // Keeps only the message text for one tag, in the order it was logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // AlertDialog delivers button clicks through a Handler message, so the listener only runs
        // once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content(MainActivity activity) {
        // Child 0 is the UnityPlayer. A shown floating ball is added as a second child, so a count
        // of 1 or 2 tells whether the ball is up.
        return activity.findViewById(android.R.id.content);
    }

    /** Signs in as 1001 and brings the activity back to the front, so that the ball shows. */
    private void signIn(MainActivity activity, String extraParam) {
        // Age status 0 means no real-name callback follows this login.
        sdk.enterAccount("1001", "abc", extraParam, 0, null);
        activity.Login();
        // Pausing and resuming runs onResume again, now with an account signed in.
        controller.pause().resume();
    }

    @Test
    public void launcherStartsMainActivityShowingTheUnityPlayer() {
        MainActivity activity = start(true);
        assertEquals("com.valvatia.canplaysdk", activity.getPackageName());
        assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertTrue(content(activity).getChildAt(0) instanceof UnityPlayer);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreeingStoresTheFlagAndAsksToIgnoreBatteryOptimizations() {
        MainActivity activity = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("隐私协议", shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        // Nothing is requested before the user agrees, so refusing leaves no permission prompt
        // behind.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(context.getSharedPreferences("base", Context.MODE_PRIVATE).getBoolean("isFirstStart", true));
        // The battery request targets this package through a "package:" data URI.
        Intent battery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:com.valvatia.canplaysdk", battery.getDataString());

        // After the dialog list is cleared, a second launch that shows no dialog proves the flag
        // survived in storage.
        ShadowDialog.reset();
        start(false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingKillsTheProcessAndStoresNothing() {
        start(false);
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // Every SDK method in use logs under MCApi, init included, so an empty log means the SDK
        // was never started.
        assertTrue(logs("MCApi").isEmpty());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // contains is false, so not even false was written for the flag.
        assertFalse(context.getSharedPreferences("base", Context.MODE_PRIVATE).contains("isFirstStart"));
    }

    @Test
    public void sdkAsksForPhoneStateAndTheGrantLogsTheDeviceNumber() {
        // getDeviceNo reads ANDROID_ID, so this value is what the grant should log.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivity activity = start(true);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // An empty result array is what Android delivers when the request is interrupted. Like a
        // denial, it must log nothing.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[0]);
        assertFalse(logs("MainActivity").stream().anyMatch(msg -> msg.startsWith("IMEI码")));
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(logs("MainActivity").contains("IMEI码：a1b2c3"));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-mdpi")
    public void deviceValuesAreReadFromTheDevice() {
        ShadowBuild.setModel("Phone X");
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("中国移动");
        MCUtilsFactory utils = MCUtilsFactory.getInstance(start(true));
        assertEquals("Phone X", utils.getPhoneModel());
        // The mdpi density is 1, so 400dp by 700dp is exactly 400 by 700 pixels.
        assertEquals("400x700", utils.getResolution());
        assertEquals("中国移动", utils.getNetOperator());
        // Robolectric's default active network is a connected mobile one, so getNetMode answers
        // MOBILE.
        assertEquals("MOBILE", utils.getNetMode());
    }

    @Test
    public void loginSendsIdAndTokenToUnity() {
        start(true).Login();
        // Nothing was entered, so this login fails and Unity hears nothing.
        assertTrue(logs("Unity").isEmpty());
        sdk.enterAccount("1001", "abc", "ep", 0, null);
        controller.get().Login();
        assertEquals(List.of("Global.onLoginSuccess: {\"user_id\":\"1001\", \"token\":\"abc\"}"), logs("Unity"));
    }

    @Test
    public void floatingBallShowsOnResumeWhenSignedInAndGoesOnPause() {
        MainActivity activity = start(true);
        controller.pause().resume();
        // Resuming while signed out leaves the UnityPlayer alone in the content frame.
        assertEquals(1, content(activity).getChildCount());
        signIn(activity, "ep");
        assertEquals(2, content(activity).getChildCount());
        controller.pause();
        assertEquals(1, content(activity).getChildCount());
    }

    @Test
    public void failedLoginStopsTheBallAndSendsNothing() {
        MainActivity activity = start(true);
        signIn(activity, "ep");
        // Clearing the logs leaves only the second login's output to check.
        ShadowLog.clear();
        // startlogin clears the entered account once it uses it, so this second login gets code
        // -1.
        activity.Login();
        assertEquals(1, content(activity).getChildCount());
        assertTrue(logs("MainActivity").contains("登录失败"));
        assertTrue(logs("Unity").isEmpty());
    }

    @Test
    public void logoutStopsTheBallAndTellsUnityOnlyWhenSignedIn() {
        MainActivity activity = start(true);
        // Nobody is signed in, so loginout reports "0".
        activity.Logout();
        assertTrue(logs("MainActivity").contains("sdk注销回调：注销失败"));
        assertTrue(logs("Unity").isEmpty());

        signIn(activity, "ep");
        ShadowLog.clear();
        activity.Logout();
        assertEquals(List.of("Global.onLogoutSuccess: sdk注销回调：注销成功"), logs("Unity"));
        assertEquals(1, content(activity).getChildCount());
    }

    @Test
    public void roleUploadHandsOnAllSixFields() {
        MainActivity activity = start(true);
        signIn(activity, "ep");
        // The arguments run role id, role name, level, server id, server name, combat, as the
        // expected log line maps them.
        activity.RoleInfo("r9", "Hero", "12", "s1", "Server One", "3400");
        assertTrue(logs("MCApi").contains("uploadRole: serverId=s1 serverName=Server One roleName=Hero roleId=r9 roleLevel=12 roleCombat=3400"));
        assertTrue(logs("MainActivity").contains("sdk上传角色回调：上传角色成功"));
    }

    @Test
    public void payHandsOnTheRoundedOrderAndIsUnpaidUnlessConfirmed() {
        MainActivity activity = start(true);
        signIn(activity, "ep-77");
        // A price of 6.0 becomes an amount of 600 cents, and the extra parameter comes from the
        // sign-in.
        activity.Pay("o1", "gem60", "60 Gems", 1, 6.0f, "r9", "Hero", "12", "s1", "Server One", "u5");
        // The last MCApi line is the pay call's order.
        String order = logs("MCApi").get(logs("MCApi").size() - 1);
        assertTrue(order, order.contains(" amount=600 ") && order.contains("extra_param=ep-77 ")
                && order.contains("\"LocalizedPrice\":\"600\"") && order.contains("productDesc=60 Gems"));
        assertTrue(logs("MainActivity").contains("sdk支付回调：支付失败"));

        sdk.confirmNextPayment();
        // 1.05f is slightly below 1.05, so 1.05f times 100 falls just under 105 as a float.
        // Truncating would give 104; the expected 105 needs rounding.
        activity.Pay("o2", "gem6", "6 Gems", 1, 1.05f, "r9", "Hero", "12", "s1", "Server One", "u5");
        order = logs("MCApi").get(logs("MCApi").size() - 1);
        assertTrue(order, order.contains(" amount=105 ") && order.contains("\"LocalizedPrice\":\"105\""));
        assertTrue(logs("MainActivity").contains("sdk支付回调：支付成功"));
    }

    @Test
    public void realNameStatusTwoLogsTheBirthday() {
        MainActivity activity = start(true);
        // Age status 1 still reaches the real-name callback, but MainActivity is expected to log
        // only for status 2.
        sdk.enterAccount("1002", "t", "ep", 1, "2012-05-01");
        activity.Login();
        assertFalse(logs("MainActivity").stream().anyMatch(msg -> msg.startsWith("sdk实名认证回调")));
        sdk.enterAccount("1001", "abc", "ep", 2, "1990-03-04");
        activity.Login();
        assertTrue(logs("MainActivity").stream().anyMatch(msg -> msg.startsWith("sdk实名认证回调") && msg.endsWith("该玩家生日为：1990-03-04")));
    }

    @Test
    public void activityResultGoesToScreenshotUtils() {
        Intent data = new Intent("shot");
        // -1 is Activity.RESULT_OK; all three values must reach ScreenshotUtils unchanged.
        start(true).onActivityResult(7, -1, data);
        assertEquals(7, ScreenshotUtils.getInstance().requestCode);
        assertEquals(-1, ScreenshotUtils.getInstance().resultCode);
        assertSame(data, ScreenshotUtils.getInstance().data);
    }

    @Test
    public void backKeyShowsTheExitDialogWhoseExitFinishesAndExits() {
        MainActivity activity = start(true);
        // Only ACTION_DOWN opens the exit dialog. An ACTION_UP back key is consumed and shows
        // nothing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(exit).isCancelable());

        SecurityManager previous = System.getSecurityManager();
        int[] exitStatus = {-1};
        // The trap turns System.exit into a recorded status plus an exception, so the test JVM
        // keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit trapped");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            click(exit, DialogInterface.BUTTON_POSITIVE);
        } catch (SecurityException trapped) {
            // System.exit(0) was called and stopped here.
        } finally {
            // Restored in finally so later tests run without the trap, even if the click throws
            // something else.
            System.setSecurityManager(previous);
        }
        assertEquals(0, exitStatus[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emulatorStartShowsTheBlockingDialogWhoseExitKillsTheProcess() {
        // The fingerprint starts with "generic", and ranchu hardware alone would also match.
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64:14/UE1A/1:userdebug/dev-keys");
        ShadowBuild.setHardware("ranchu");
        start(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
