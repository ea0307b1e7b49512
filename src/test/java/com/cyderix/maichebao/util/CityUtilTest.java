/*
 * Checks that CityUtil reports the buy-car city stored on the application: a full city gives its
 * name, city id and province id as strings. A later call with an empty name and city id 0 leaves
 * the name empty and only the new province id.
 */
package com.cyderix.maichebao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyderix.maichebao.CyderixApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityUtilTest {

	@Test
	public void aChosenCityGivesItsNameAndId() {
		CyderixApplication.getInstance().setBuyCarCityMap("石家庄", 301, "河北", 3);
		assertEquals("石家庄", CityUtil.getBuyCarCityName());
		assertEquals("301", CityUtil.getBuyCarCityId());
		assertEquals("3", CityUtil.getBuyCarPid());
	}

	@Test
	public void aProvinceAloneLeavesTheCityEmptyForTheProvinceIdToBeUsed() {
		CyderixApplication.getInstance().setBuyCarCityMap("石家庄", 301, "河北", 3);
		// This overwrites the first call, so the empty name must replace the earlier city name
		// rather than fall back to it.
		CyderixApplication.getInstance().setBuyCarCityMap("", 0, "山西", 4);
		assertTrue(Util.isNull(CityUtil.getBuyCarCityName()));
		assertEquals("4", CityUtil.getBuyCarPid());
	}
}
