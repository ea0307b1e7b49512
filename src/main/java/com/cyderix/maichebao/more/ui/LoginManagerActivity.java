/*
 * Signs a user in through two chained network calls. login checks the fields, shows a progress
 * dialog and requests a login. On status 0 it stores the uid as the token along with the user
 * name, and getUserInfo then requests the user's details with that uid and stores them. Both
 * outcomes of the second call end in loginEnd, which closes the dialog and returns RESULT_OK. A
 * failed first call or a non-zero status closes the dialog and leaves the screen open.
 */
package com.cyderix.maichebao.more.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.LoginResultModel;
import com.ralvadex.netlib.netModel.GetLoginResultModel;
import com.ralvadex.netlib.netModel.GetLoginUserInfo;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.preferences.LoginSharePreferences;

/**
 * Sign-in with user name and password. The login reply's uid is stored as the token, then the
 * user's details are fetched and stored, and the screen closes with RESULT_OK.
 */
public class LoginManagerActivity extends BaseActivity {

	private EditText mUserEditText;
	private EditText mPassEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_manager_layout);
		TextView actionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		Button leftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		mUserEditText = (EditText) findViewById(R.id.more_manager_user);
		mPassEditText = (EditText) findViewById(R.id.more_manager_pass);
		Button loginButton = (Button) findViewById(R.id.more_manager_login);

		actionBarTitle.setText("登录");
		actionBarTitle.setVisibility(View.VISIBLE);
		leftImageButton.setVisibility(View.VISIBLE);
		leftImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		// The user name is trimmed but the password is taken as typed, so spaces in the password
		// count.
		String user = mUserEditText.getText().toString().trim();
		String pass = mPassEditText.getText().toString();
		// Checks run in order and stop at the first empty field, so only one toast is shown.
		if (Util.isNull(user)) {
			showMsgToast("请输入用户名");
			return;
		}
		if (Util.isNull(pass)) {
			showMsgToast("请输入密码");
			return;
		}
		// The dialog stays up across both requests, and every path out of them dismisses it once.
		showProgressDialog();
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetLoginResult(
				new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetLoginResultModel>>() {

					@Override
					public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetLoginResultModel> t) {
						LoginResultModel model = t.result.getModel();
						// Status 0 is a successful login; otherwise the server's message is shown.
						if (model.getStatus() != 0) {
							dismissProgressDialog();
							showMsgToast(model.getMessage());
							return;
						}
						LoginSharePreferences.commitToken(LoginManagerActivity.this, model.getUid());
						LoginSharePreferences.commitUser(LoginManagerActivity.this, model.getUsername());
						// The details request passes the uid from this reply directly rather than
						// reading it back from preferences.
						getUserInfo(model.getUid());
					}

					@Override
					public void onFail(AsyncCydeRixNetAPI.AsynModel<GetLoginResultModel> t) {
						dismissProgressDialog();
						// Any failure of the login request is reported as no network, whatever its
						// cause.
						showNoNetworkMsgToast();
					}
				}, user, pass);
	}

	/**
	 * The login stands even when the details can't be fetched.
	 */
	private void getUserInfo(String token) {
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetLoginUserInfo(
				new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetLoginUserInfo>>() {

					@Override
					public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetLoginUserInfo> t) {
						// Saved only when the details arrive; a failed request leaves the stored
						// details unchanged.
						LoginSharePreferences.commitUserInfo(LoginManagerActivity.this, t.result.getModel());
						loginEnd();
					}

					@Override
					public void onFail(AsyncCydeRixNetAPI.AsynModel<GetLoginUserInfo> t) {
						loginEnd();
					}
				}, token);
	}

	private void loginEnd() {
		dismissProgressDialog();
		// RESULT_OK tells the caller that a login happened, even when only the token and name were
		// saved.
		setResult(RESULT_OK);
		finish();
	}
}
