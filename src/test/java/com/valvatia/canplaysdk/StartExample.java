/*
 * Runs the whole flow once against one MainActivity: it agrees to the privacy dialog, then logs
 * in, uploads a role, pays and logs out. It then prints, in logged order, every message under the
 * Unity, MCApi and MainActivity tags. It asserts nothing, so it passes unless a call throws, and
 * its output has to be read by eye.
 */
package com.valvatia.canplaysdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.mchsdk.open.MCApiFactory;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example (README): Android's launcher starts MainActivity, the user agrees to the
 * privacy terms, and the game's scripts log in, upload the role, pay and log out. It prints what
 * reached Unity and what the SDK stand-in logged. Its name keeps it out of plain mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click listener only runs once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // The user signs in at the SDK's login screen as account 1001.
        MCApiFactory.getMCApi().enterAccount("1001", "token-abc", "extra-42", 2, "1990-03-04");
        // The login uses the account entered above; age status 2 also triggers the real-name
        // callback with the birthday.
        activity.Login();
        activity.RoleInfo("r9", "Hero", "12", "s1", "Server One", "3400");
        // No confirmNextPayment precedes this call, so the payment reports failure.
        activity.Pay("order-1", "gem60", "60 Gems", 1, 6.0f, "r9", "Hero", "12", "s1", "Server One", "u5");
        activity.Logout();

        Set<String> shown = Set.of("Unity", "MCApi", "MainActivity");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (shown.contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
