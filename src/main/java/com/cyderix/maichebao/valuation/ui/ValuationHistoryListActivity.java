/*
 * Shows the saved valuation records for the car name and on-the-year date passed in as intent
 * extras. Rows come from a cursor returned by ValuationDao.queryHistoryDesc. The activity owns
 * that cursor and closes it in onDestroy. Tapping a row turns its CarItem into a CarModel and
 * opens ValuationDetailActivity with it under the "carmodel" extra, the key ValuationDetailUiModel
 * reads back. The left action-bar button closes the screen.
 */
package com.cyderix.maichebao.valuation.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvadex.netlib.model.CarModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.util.ModelChangeUtil;
import com.cyderix.maichebao.valuation.adapter.ValuationHistoryItemCursorAdapter;
import com.cyderix.maichebao.valuation.dao.ValuationDao;
import com.umeng.analytics.MobclickAgent;

/**
 * 评估汽车历史记录列表
 */
public class ValuationHistoryListActivity extends BaseActivity{
    /**车辆名称**/
    public static final String CARNAME="carname";
    /**上市年月**/
    public static final String ONTHEYEARDATE="ontheyeardate";
    
    private TextView mActionBarTitle;
    private Button mLeftImageButton;
    private ListView mListView;
    /**
     * Backs the adapter for the whole life of the activity, so it stays open until onDestroy.
     */
    private Cursor mCursor;
    private ValuationHistoryItemCursorAdapter mValuationHistoryItemCursorAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.valuation_car_history_list);
        // initUi must run first, because initData and setListener both use the views it looks up.
        initUi();
        initData();
        setListener();
    }
    
    
    private void initUi(){
        mListView=(ListView) findViewById(R.id.main_listview);
        mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
        
    }
    
    private void initData(){
        mLeftImageButton.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(R.string.valuation_car_current_log);
        mLeftImageButton.setText(R.string.valuation_car_log);
        String carBrandName=getIntent().getStringExtra(CARNAME);
        String carOnTheYear=getIntent().getStringExtra(ONTHEYEARDATE);
        // Either extra may be null if the caller did not set it, and it is passed to the query
        // unchanged.
        mCursor=ValuationDao.queryHistoryDesc(this, carBrandName, carOnTheYear);
        mValuationHistoryItemCursorAdapter=new ValuationHistoryItemCursorAdapter(this, mCursor, false);
        mListView.setAdapter(mValuationHistoryItemCursorAdapter);
    }
    
    @Override
    protected void onDestroy() {
        // The isClosed check means an already closed cursor is not closed a second time.
        if(mCursor!=null && !mCursor.isClosed()){
            mCursor.close();
        }
        super.onDestroy();
    }
    
    private void setListener(){
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mValuationHistoryItemCursorAdapter!=null){
                    
                	MobclickAgent.onEvent(ValuationHistoryListActivity.this, "估价记录点击量");

                    
                    // The position is used directly as the adapter row index, and the row comes
                    // back as a CarItem.
                    CarItem carItem=mValuationHistoryItemCursorAdapter.getItem(position);
                    if(carItem!=null){
                        int carid=carItem.getInt("car_id");
                        // A row whose car_id reads 0 is not opened; a toast message is shown
                        // instead.
                        if(carid!=0){
                            CarModel carModel = ModelChangeUtil.getCarModel(carItem);
                            Intent intent=new Intent(ValuationHistoryListActivity.this,ValuationDetailActivity.class);
                            // The key must match the "carmodel" extra that the detail UI reads
                            // with getSerializableExtra.
                            intent.putExtra("carmodel", carModel);
                            intent.setClass(ValuationHistoryListActivity.this, ValuationDetailActivity.class);
                            startActivity(intent);
                        }else{
                            showMsgToast(getString(R.string.valuation_detail_no_carid));
                        }
                        
                    }
                }
                
            }
        });
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
    }
}
