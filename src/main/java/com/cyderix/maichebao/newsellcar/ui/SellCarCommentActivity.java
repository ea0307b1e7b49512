/*
 * Lets the user score a dealer on a rating bar and write a text comment, then posts both to the
 * server. Tapping submit first checks for a nonzero score and at least 3 characters of text, then
 * shows a progress dialog and calls the async API with the dealer id, login token, text and score.
 * When the reply has message "OK" and status 2, the returned comment is saved through the DAO,
 * RESULT_OK is set and the screen closes. Any other reply, or a failed request, shows a failure
 * toast and leaves the form open.
 */
package com.cyderix.maichebao.newsellcar.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.CommitCommentResultModel;
import com.ralvadex.netlib.netModel.GetCommitCommentResultModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.newsellcar.dao.SellCarDao;
import com.cyderix.maichebao.preferences.LoginSharePreferences;
import com.umeng.analytics.MobclickAgent;

/**
 * 经销商评论发布主界面
 * 
 * 
 */
public class SellCarCommentActivity extends BaseActivity {
	// 参数
	public static final String DEALER_ID = "dealer_id";

	private TextView mActionBarTitle;
	private Button mCommitBtn;

	private int mDealerId;

	private RatingBar mRatingBar;
	private TextView mCommentScoreTextView;
	/**
	 * Stays 0 until the rating bar reports a change, and the submit check treats 0 as "not rated".
	 */
	private float mScore = 0f;
	private EditText mContentEditText;

	private Button mCancelBtn;

	// control
	private SellCarDao mSellCarDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sell_car_dealer_comment);

		mSellCarDao = new SellCarDao(this, this);

		// Defaults to 0 when the extra is missing, and the value is sent as is.
		mDealerId = getIntent().getIntExtra(DEALER_ID, 0);

		initUi();
		initData();
		setListener();
	}

	private void initUi() {
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText("撰写评价");

		mRatingBar = (RatingBar) findViewById(R.id.ratingbar2);
		mCommentScoreTextView = (TextView) findViewById(R.id.sell_car_comment_count);

		mCommitBtn = (Button) findViewById(R.id.action_bar_right_btn);
		mCommitBtn.setText("提交");
		mCommitBtn.setVisibility(View.VISIBLE);

		mCancelBtn = (Button) findViewById(R.id.action_bar_left_btn_02);
		mCancelBtn.setText("取消");
		mCancelBtn.setVisibility(View.VISIBLE);

		mContentEditText = (EditText) findViewById(R.id.sell_car_comment_content);
	}

	private void initData() {

	}

	private void setListener() {
		mRatingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The score shown is the raw float, so a rating of 3.5 displays as "3.5分".
				mScore = rating;
				mCommentScoreTextView.setText(rating + "分");
			}
		});
		mCommitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A score of exactly 0 blocks submission, so the user must move the rating bar
				// first.
				if (mScore == 0) {
					showMsgToast("请评分");
				} else if (mContentEditText.getEditableText() == null || Util.isNull(mContentEditText.getEditableText().toString())
						|| mContentEditText.getEditableText().toString().length() < 3) {
					// Length counts characters of the whole text, so a two-character comment is
					// rejected and three are accepted.
					showMsgToast("请输入至少3字评价");
				} else {
					MobclickAgent.onEvent(SellCarCommentActivity.this, "撰写评价-提交");
					showProgressDialog(R.string.sell_car_commit_progress);
					// Arguments after the callback are dealer id, token, comment text and the
					// score as a string, e.g. 4.0f becomes "4.0".
					AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncCommitDealerComment(
							new CyderixNetApiCallBack<AsynModel<GetCommitCommentResultModel>>() {
								@Override
								public void onSuccess(AsynModel<GetCommitCommentResultModel> t) {
									GetCommitCommentResultModel getCommitCommentResultModel = t.result;
									CommitCommentResultModel commitCommentResultModel = getCommitCommentResultModel
											.getCommitCommentResultModel();
									if (commitCommentResultModel == null) {
										showMsgToast("提交失败");
									} else {
										// Success needs both the exact message "OK" and status 2,
										// and either mismatch falls through to the failure toast.
										if ("OK".equals(commitCommentResultModel.getMsg())
												&& 2 == commitCommentResultModel.getStatus()) {
											showMsgToast("提交成功");
											// Saves the comment model from the server reply into
											// the local database.
											mSellCarDao
													._doAddCommitSellCarDealerCommentToDB(commitCommentResultModel
															.getSellCarYicheDealerCommentModel());
											setResult(RESULT_OK);
											finish();
										} else {
											showMsgToast("提交失败");
										}
									}
									// Reached on every onSuccess branch, so the dialog closes
									// whether the post was accepted or not.
									dismissProgressDialog();
								}

								@Override
								public void onFail(AsynModel<GetCommitCommentResultModel> t) {
									dismissProgressDialog();
									showMsgToast("提交失败");
								}
							}, mDealerId, LoginSharePreferences.getToken(SellCarCommentActivity.this), mContentEditText.getEditableText()
											.toString(), String.valueOf(mScore));
				}
			}
		});
		mCancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without calling setResult, so the caller does not get RESULT_OK.
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
