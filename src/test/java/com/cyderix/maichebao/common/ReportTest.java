/*
 * Drives a user through reporting a car listing from start to end on Robolectric. The car detail
 * opens the list of earlier reports, that list opens the report form, and the form's result is
 * handed back to the list by hand. TestServer records each request by path, so the test checks
 * what the screens sent by comparing request counts and by reading the parameters of the last
 * call.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.common.ReportSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.common.ui.ReportActivity;
import com.cyderix.maichebao.common.ui.ReportedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	/**
	 * Path of the request that adds a report. Counting its received calls before and after a tap
	 * shows whether that tap sent anything.
	 */
	private static final String ADD = "/CydeRixApp/AddFalseInfo.ashx";

	@Test
	public void reportsAFalseListingAndSeesItListed() {
		// a car that two people reported already
		CarDetailMainActivity detail = detail(1010);
		// The detail's report count shows up after the detail itself, so the test waits for it
		// before tapping the row.
		TestUi.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.car_detail_reported_txt).contains("2"));
		Intent intent = tap(detail, detail.findViewById(R.id.car_detail_reported), ReportedActivity.class);
		ReportedActivity reported = Robolectric.buildActivity(ReportedActivity.class, intent).setup().get();
		ListView list = (ListView) reported.findViewById(R.id.reported_list);
		TestUi.waitFor(() -> rows(list).size() == 2);
		assertEquals("已有2人举报此车源", text(reported.getWindow().getDecorView(), R.id.reported_count));

		Intent reportIntent = tap(reported, reported.findViewById(R.id.action_bar_right_btn), ReportActivity.class);
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, reportIntent).setup().get();
		// no reason chosen: nothing is sent
		int sent = TestServer.received(ADD).size();
		report.findViewById(R.id.action_bar_right_btn).performClick();
		assertEquals("请选择举报原因!", toast());
		assertEquals(sent, TestServer.received(ADD).size());

		report.findViewById(R.id.btn01).performClick();
		// Tapping a second reason leaves only that reason selected, so the reasons act as a single
		// choice.
		report.findViewById(R.id.btn03).performClick();
		assertTrue(report.findViewById(R.id.btn03).isSelected());
		assertTrue(!report.findViewById(R.id.btn01).isSelected());
		((EditText) report.findViewById(R.id.report_content_other_des)).setText("照片是别的车");
		report.findViewById(R.id.action_bar_right_btn).performClick();
		TestUi.waitFor(() -> report.isFinishing());
		// Read only after the form finishes, so these are the parameters of the report just sent.
		Map<String, String> params = last(ADD);
		assertEquals("1010", params.get("Ucarid"));
		assertEquals("6", params.get("type"));
		assertEquals("照片是别的车", params.get("remark"));
		assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());

		// back on the list, the new report comes first
		shadowOf(reported).receiveResult(reportIntent, Activity.RESULT_OK, shadowOf(report).getResultIntent());
		TestUi.waitFor(() -> text(reported.getWindow().getDecorView(), R.id.reported_count).equals("已有3人举报此车源"));
		TestUi.waitFor(() -> rows(list).size() == 3);
		String row = rows(list).get(0);
		assertTrue(row, row.contains("图片与车辆不符") && row.contains("照片是别的车"));
	}
}
