/*
 * Keyword search screen for cars. Each edit in the text box requests suggestions from the network
 * API for the buyer's city and province ids from CityUtil, and fills the list with the results.
 * Tapping a suggestion opens SearchCarResultActivity with its brand name under KEY_WORD, and the
 * search button does the same with the typed text after rejecting empty input. initUi must run
 * before setListener because the listeners are attached to the views it looks up.
 */
package com.cyderix.maichebao.newsellcar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.AutoTextResultModel;
import com.ralvadex.netlib.netModel.GetAutoTextResultModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.newsellcar.adapter.SearchCarAutoTextBaseAdapter;
import com.cyderix.maichebao.util.CityUtil;
import com.cyderix.maichebao.util.Util;

public class SearchCarActivity extends BaseActivity {

	/**
	 * Intent extra key shared by both launch paths into SearchCarResultActivity: it carries either
	 * a suggestion's brand name or the raw typed text.
	 */
	public static final String KEY_WORD = "key_word";

	// ui
	private TextView mTipTextView;
	private ListView mListView;
	private AutoCompleteTextView mAutoCompleteTextView;
	private Button mCarSearchBtn;
	private ImageView mClearTextImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_car);

		initUi();
		setListener();
	}

	/**
	 * Looks up views from the search_car layout, so it must follow setContentView or findViewById
	 * would return null.
	 */
	private void initUi() {

		mTipTextView = (TextView) findViewById(R.id.car_search_tip);
		mListView = (ListView) findViewById(R.id.search_car_auto_list);
		mAutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.car_search_search_text);
		mCarSearchBtn = (Button) findViewById(R.id.car_search_btn);
		mClearTextImageView = (ImageView) findViewById(R.id.car_search_clear_text);

	}

	private void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The list is filled only by the adapter set in onSuccess, hence the cast to
				// AutoTextResultModel; only the brand name, not the whole row, becomes the
				// keyword.
				AutoTextResultModel autoTextResultModel = (AutoTextResultModel) mListView
						.getItemAtPosition(position);

				Intent i = new Intent(SearchCarActivity.this, SearchCarResultActivity.class);
				i.putExtra(KEY_WORD, autoTextResultModel.getBrandName());
				startActivity(i);
			}
		});

		mAutoCompleteTextView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// empty input shows the tip instead of the suggestion list
				if (s != null && s.toString().length() == 0) {
					mListView.setVisibility(View.GONE);
					mTipTextView.setVisibility(View.VISIBLE);
				}
				else {
					mListView.setVisibility(View.VISIBLE);
					mTipTextView.setVisibility(View.GONE);
				}

				// A request is sent for every change, empty text included, passing the city id,
				// the province id and the current text.
				AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncSearchByKeyWordForAutoText(
						new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetAutoTextResultModel>>() {

							@Override
							public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetAutoTextResultModel> t) {

								// A null wrapper or result leaves the previous adapter in place;
								// each successful response builds a new adapter rather than
								// updating the old one.
								if (t != null && t.result != null)
								{
									SearchCarAutoTextBaseAdapter searchCarAutoTextBaseAdapter = new SearchCarAutoTextBaseAdapter(
											SearchCarActivity.this, t.result.getLists());
									mListView.setAdapter(searchCarAutoTextBaseAdapter);
								}
							}

							@Override
							public void onFail(AsyncCydeRixNetAPI.AsynModel<GetAutoTextResultModel> t) {

							}
						}, CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid(),
						s.toString());
			}
		});
		mAutoCompleteTextView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning false lets the text view handle the touch normally.
				return false;
			}
		});

		mCarSearchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Util.isNull decides emptiness; when it holds, a toast asks for a keyword and no
				// search starts.
				if (Util.isNull(mAutoCompleteTextView.getText()))
				{
					showMsgToast("请输入关键字！");
					return;
				}

				Intent i = new Intent(SearchCarActivity.this, SearchCarResultActivity.class);
				i.putExtra(KEY_WORD, mAutoCompleteTextView.getText().toString());
				startActivity(i);
			}
		});

		mClearTextImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clearing the text fires afterTextChanged, which hides the list, shows the tip
				// and sends one more request with empty text.
				mAutoCompleteTextView.setText(null);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

}
