/*
 * Follows a review of dealer 2501 from start to finish. The profile's review tab loads two
 * reviews, and with no token the write button first routes through the sign-in screen. The review
 * form refuses a text that is too short before it posts anything. A valid review is posted with
 * the score, the text, the dealer id and the token from sign-in. The profile then raises its
 * counts to three and stores the new count, and a freshly opened profile lists the review under
 * the signed-in user name. Results from the started screens are fed back by hand with
 * receiveResult, because Robolectric only records those screens.
 */
package com.cyderix.maichebao.newsellcar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.newsellcar.DealerSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.db.table.SellCarYicheDealerItem;
import com.cyderix.maichebao.more.ui.LoginManagerActivity;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarDealerActivity;
import com.cyderix.maichebao.newsellcar.ui.SellCarCommentActivity;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DealerReviewsTest {

	/**
	 * This is the path the review request is posted to; the request counts taken on it show
	 * whether a submit reached the server.
	 */
	private static final String API = "/webapi/api.ashx";

	@Test
	public void signsInAndWritesAReview() {
		NewSellCarDealerActivity list = openDealers();
		SellCarDealerDetailActivity detail = openDealer(list, dealerList(list), 2501);
		// Tapping the review header shows the review list, which fills once the reviews request
		// answers.
		detail.findViewById(R.id.sell_car_dealer_answer).performClick();
		ListView reviews = (ListView) detail.findViewById(R.id.sell_car_dealer_comment_list);
		TestUi.waitFor(() -> rows(reviews) == 2);
		assertEquals("2条评论", text(detail, R.id.sell_car_comment_count));

		// no token: sign in first
		detail.findViewById(R.id.sell_car_comment).performClick();
		// With no stored token, the write button starts the sign-in screen for a result instead of
		// the form.
		ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(LoginManagerActivity.class.getName(), login.intent.getComponent().getClassName());
		Activity signIn = Robolectric.buildActivity(LoginManagerActivity.class, login.intent).setup().get();
		((EditText) signIn.findViewById(R.id.more_manager_user)).setText("reviewer");
		((EditText) signIn.findViewById(R.id.more_manager_pass)).setText("secret");
		signIn.findViewById(R.id.more_manager_login).performClick();
		TestUi.waitFor(signIn::isFinishing);
		// The finished sign-in is reported back to the profile by hand, and only then does the
		// profile start the review form.
		shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, null);

		ShadowActivity.IntentForResult write = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(SellCarCommentActivity.class.getName(), write.intent.getComponent().getClassName());
		// 30002 is the request code under which the form's result is later delivered back to the
		// profile.
		assertEquals(30002, write.requestCode);
		SellCarCommentActivity form = Robolectric.buildActivity(SellCarCommentActivity.class, write.intent).setup().get();
		((RatingBar) form.findViewById(R.id.ratingbar2)).setRating(4f);
		// A rating of 4 is shown with one decimal as "4.0分" and is sent the same way, as score
		// "4.0".
		assertEquals("4.0分", text(form, R.id.sell_car_comment_count));
		// two characters are refused
		int sent = TestServer.received(API).size();
		((EditText) form.findViewById(R.id.sell_car_comment_content)).setText("不错");
		// The request count taken before the tap must not change: the two-character text is
		// refused with a toast and nothing is posted.
		form.findViewById(R.id.action_bar_right_btn).performClick();
		assertEquals("请输入至少3字评价", toast());
		assertEquals(sent, TestServer.received(API).size());

		((EditText) form.findViewById(R.id.sell_car_comment_content)).setText("估价公道，手续办得快");
		form.findViewById(R.id.action_bar_right_btn).performClick();
		// Waits until the form finishes, which follows the successful post, before the toast and
		// the recorded request are read.
		TestUi.waitFor(form::isFinishing);
		assertEquals("提交成功", toast());
		Map<String, String> review = last(API);
		assertEquals("bit.tcdealercomment.add", review.get("method"));
		assertEquals("2501", review.get("dealerid"));
		assertEquals("4.0", review.get("score"));
		assertEquals("估价公道，手续办得快", review.get("content"));
		// The token comes from the sign-in above; a non-empty value shows that the form posted
		// with it.
		assertTrue(review.get("token").length() > 0);

		// Returning RESULT_OK from the form makes the profile add one to its review count, from 2
		// to 3, in both the header and the count label, and reload the list.
		shadowOf(detail).receiveResult(write.intent, Activity.RESULT_OK, new Intent());
		assertEquals("用户评价(3)", text(detail, R.id.sell_car_dealer_answer));
		assertEquals("3条评论", text(detail, R.id.sell_car_comment_count));
		TestUi.waitFor(() -> rows(reviews) == 3);
		// The new count is written back to the dealer's stored row of table type 2.
		Cursor c = detail.getContentResolver().query(SellCarYicheDealerItem.getContentUri(), null,
				"dealer_id = 2501 and table_type = 2", null, null);
		c.moveToFirst();
		assertEquals(3, c.getInt(c.getColumnIndex("commentcount")));
		c.close();

		// the stand-in lists it too, under the signed-in name
		SellCarDealerDetailActivity again = openDealer(list, dealerList(list), 2501);
		ListView fresh = (ListView) again.findViewById(R.id.sell_car_dealer_comment_list);
		// Waits until the comments request for dealer 2501 has been sent again and the fresh list
		// shows three rows; the row at adapter position 1 holds the review just written.
		TestUi.waitFor(() -> "2501".equals(last("/maichebao/UcarDealer/GetUcarDealerComment.mcb").get("DVAID")) && rows(fresh) == 3);
		assertEquals("reviewer", ((android.widget.TextView) fresh.getAdapter().getView(1, null, fresh)
				.findViewById(R.id.user_name)).getText().toString());
	}
}
