package com.ralvadex.netlib;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Runs AsyncCydeRixNetAPI calls in tests, idling the main looper until their callback fires. */
public class ApiCalls {

	/** The call's result; fails on onFail. */
	public static <T> T await(Consumer<CyderixNetApiCallBack<AsynModel<T>>> call) throws Exception {
		// complete always gives an onFail result an errorException, so a non-null one means
		// failure.
		AsynModel<T> model = complete(call);
		if (model.errorException != null) {
			throw new AssertionError("onFail", model.errorException);
		}
		return model.result;
	}

	/** What the callback received, through onSuccess or onFail (then with its errorException). */
	public static <T> AsynModel<T> complete(Consumer<CyderixNetApiCallBack<AsynModel<T>>> call) throws Exception {
		final List<AsynModel<T>> done = new ArrayList<AsynModel<T>>();
		call.accept(new CyderixNetApiCallBack<AsynModel<T>>() {
			public void onSuccess(AsynModel<T> result) {
				done.add(result);
			}

			public void onFail(AsynModel<T> result) {
				if (result.errorException == null) {
					// Fills in an exception so that a failure with none can still be told apart
					// from a success.
					result.errorException = new Exception("onFail");
				}
				done.add(result);
			}
		});
		// Waits up to 20 seconds, idling the main looper every 5 ms so that callbacks posted there
		// can run. Only the first callback is returned.
		long end = System.currentTimeMillis() + 20000;
		while (done.isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertFalse("no callback", done.isEmpty());
		return done.get(0);
	}
}
