/*
 * Robolectric test that boots the app from its own manifest rather than naming a screen. It starts
 * the backend, grants every permission the package requests, resolves the launcher activity from
 * the launch intent and brings it through its lifecycle. After idling the main looper, print walks
 * the window's view tree, and the decor is then drawn into a bitmap that is written out as a PNG.
 */
package com.cyderix.maichebao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: the backend stand-in, the application from the manifest, the
 * permissions it asks for granted, then its launcher activity. Prints what the screen shows and
 * saves a screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		TestServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// With GET_PERMISSIONS, requestedPermissions comes from the manifest; it is null when the
		// manifest asks for none, hence the check below.
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		if (info.requestedPermissions != null) {
			shadowOf(app).grantPermissions(info.requestedPermissions);
		}
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent only names the class, so it is loaded by name and narrowed to
		// Activity; asSubclass throws ClassCastException if that class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so the decor view is
		// attached and laid out before it is read.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs work already posted to the main looper so the printed tree and screenshot include
		// it.
		TestUi.idle();

		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + launcher.getName() + " ==");
		print(decor);

		// createBitmap throws IllegalArgumentException on a zero width or height, so the decor
		// must be laid out; at 360x640dp and xhdpi (2x) a full-screen decor gives 720 by 1280
		// pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// mkdirs returns false when the folder already exists; the result is ignored, and a folder
		// that cannot be made surfaces as the FileOutputStream error.
		dir.mkdirs();
		File file = new File(dir, "home.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + file.getAbsolutePath());
	}

	/** The texts of the views a user sees, in the order of the view tree. */
	private static void print(View view) {
		// Skips a view and its whole subtree when it or an ancestor is hidden or it has no visible
		// area on screen.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Buttons and edit fields are TextViews too, so their texts print; empty texts are left
		// out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Recurses in child order, giving a depth-first, parent-before-children listing.
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
