/*
 * Tests of the new-car parameter page on the car detail screen and of the grouping that fills its
 * rows. The first test opens the page and checks the requests it made and the rows by section. It
 * then uses the section index to jump to a section. The second test builds one field template and
 * two rows of values, and checks that GetNewCarGroup gives each row its own copy of the field,
 * with the value plus unit in its unit.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.common.ReportSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.ralvadex.netlib.model.NewCarItemInfo;
import com.ralvadex.netlib.model.NewCarParamsInfo;
import com.ralvadex.netlib.netModel.GetNewCarGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewCarParamsTest {

	@Test
	public void showsTheParametersOfTheCarTypeBySectionWithAnIndex() throws Exception {
		// a 速腾 1.6L 自动舒适型
		CarDetailMainActivity detail = detail(1001);
		detail.findViewById(R.id.main_car_params).performClick();
		View page = page(detail, "mNewCarParamsUiModel");
		ListView list = (ListView) page.findViewById(R.id.car_params_lv);
		// Waits until the list has an adapter and is visible, which happens once the parameters
		// have come back.
		TestUi.waitFor(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
		List<Map<String, String>> asked = TestServer.received("/webapi/param.ashx");
		assertTrue(asked.stream().anyMatch(p -> "group".equals(p.get("key"))));
		// Requests carry key "group" and the car type id 50101, not the listed car's id 1001.
		assertTrue(asked.stream().anyMatch(p -> "50101".equals(p.get("carids"))));

		List<String> rows = rows(list);
		// a section's header shows on its first row only
		assertTrue(rows.toString(), rows.contains("车身|长|4644mm|"));
		assertTrue(rows.contains("宽|1778mm|"));
		assertTrue(rows.contains("发动机|发动机位置|前置|"));
		assertTrue(rows.contains("最大功率|81kW|"));
		assertTrue(rows.contains("性能|综合油耗|6.7L/100km|"));

		// the index lists the sections; a tap scrolls to the section
		ListView index = (ListView) page.findViewById(R.id.car_params_index);
		// The index starts hidden, and the more button shows it.
		assertEquals(View.GONE, index.getVisibility());
		page.findViewById(R.id.car_params_index_more).performClick();
		assertEquals(View.VISIBLE, index.getVisibility());
		List<String> names = rows(index);
		int engine = names.indexOf("发动机|");
		// engine > 0 also checks that 发动机 is not the first section.
		assertTrue(names.toString(), engine > 0 && names.contains("车身|") && names.contains("性能|"));
		index.performItemClick(index.getAdapter().getView(engine, null, index), engine, 0);
		TestUi.idle();
		// Scrolling may set a selection or only move the list, so either position is taken as
		// where the section landed.
		assertEquals(rows.indexOf("发动机|发动机位置|前置|"), list.getSelectedItemPosition() < 0 ? list.getFirstVisiblePosition() : list.getSelectedItemPosition());
		// the chosen section is highlighted in the index
		assertEquals(detail.getResources().getColor(R.color.orange),
				((android.graphics.drawable.ColorDrawable) index.getAdapter().getView(engine, null, index).getBackground()).getColor());
	}

	@Test
	public void eachRowOfValuesGetsItsOwnParameters() throws Exception {
		NewCarItemInfo length = new NewCarItemInfo();
		length.setKey("OutSet_Length");
		length.setUnit("mm");
		NewCarParamsInfo body = new NewCarParamsInfo();
		body.addFields(length);
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("List", Arrays.asList(Collections.singletonMap("OutSet_Length", "4761"),
				Collections.singletonMap("OutSet_Length", "4644")));

		// getListOver returns one NewCarParamsInfo per value row, in the order of the List
		// entries.
		List<NewCarParamsInfo> rows = new GetNewCarGroup(Arrays.asList(values), Arrays.asList(body)).getListOver();
		assertEquals("4761mm", rows.get(0).getFields().get(0).getUnit());
		assertEquals("4644mm", rows.get(1).getFields().get(0).getUnit());
		// The template's unit is unchanged, so each row was filled on a copy and not on the shared
		// field.
		assertEquals("mm", length.getUnit());
	}
}
