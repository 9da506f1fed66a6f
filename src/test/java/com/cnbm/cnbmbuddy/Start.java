/*
 * Replays a script of channel calls against MainActivity under Robolectric. Files from the folder
 * named by the "files" property are first copied into the app's files folder. Then each non-blank
 * JSON line of the "calls" file is sent on MainActivity.CHANNEL and printed with its reply. After
 * each call the main looper is idled, and any pending permission request is answered as "grant"
 * says.
 */
package com.cnbm.cnbmbuddy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import z5.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String files = activity.getFilesDir().getPath();
        if (System.getProperty("files") != null) {
            for (File file : new File(System.getProperty("files")).listFiles()) {
                // Files.copy throws if a file of that name is already in the app folder.
                Files.copy(file.toPath(), Paths.get(files, file.getName()));
            }
        }
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            JSONObject json = new JSONObject(line.replace("${files}", files));
            activity.getFlutterEngine().invokeMethod(MainActivity.CHANNEL, new MethodCall(json.getString("method"), json.optJSONObject("arguments")),
                    reply -> System.out.println(line + " -> " + reply));
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.pendingPermissionResult != null) {
                // Boolean.getBoolean is true only if the property is "true", ignoring case; 0 and
                // -1 are PERMISSION_GRANTED and PERMISSION_DENIED.
                boolean grant = Boolean.getBoolean("grant");
                ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {grant ? 0 : -1});
            }
        }
    }
}
