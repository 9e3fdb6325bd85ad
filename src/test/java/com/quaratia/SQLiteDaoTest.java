/*
 * Drives SQLiteDao against Robolectric's SQLite: an empty insert must be refused with a toast,
 * then two rows must read back in insertion order with each field in place.
 */
package com.quaratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.quaratia.db.SQLiteDao;
import com.quaratia.model.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The weather history: rows inserted into table "data" and read back. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteDaoTest {

	@Test
	public void insertedDaysComeBackWithEachFieldInItsPlace() {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDao dao = new SQLiteDao(context);
		// A null Data is expected to show the toast and store nothing, so the count stays 0.
		dao.insert(null, context);
		assertEquals("没有数据可保存", ShadowToast.getTextOfLatestToast());
		assertEquals(0, dao.query().size());

		dao.insert(new Data("2026-12-15", "星期二", "北京", "8℃/-3℃", "5℃", "30%", "晴", "北风", "3级", "8", "-3", null), context);
		assertEquals("数据保存成功", ShadowToast.getTextOfLatestToast());
		dao.insert(new Data("2026-12-16", "星期三", "上海", "13℃/6℃", "10℃", "65%", "多云", "东风", "2级", "13", "6", null), context);

		List<Data> rows = dao.query();
		assertEquals(2, rows.size());
		// Rows are expected back in insertion order, so index 0 is the first insert.
		Data beijing = rows.get(0);
		assertEquals("2026-12-15", beijing.getDays());
		assertEquals("星期二", beijing.getWeek());
		assertEquals("北京", beijing.getCitynm());
		assertEquals("8℃/-3℃", beijing.getTemperature());
		// The table has no temperature_curr column, so the "5℃" passed in does not survive the
		// round trip.
		assertNull(beijing.getTemperature_curr());
		assertEquals("30%", beijing.getHumidity());
		assertEquals("晴", beijing.getWeather());
		assertEquals("北风", beijing.getWind());
		assertEquals("3级", beijing.getWinp());
		assertEquals("8", beijing.getTemp_high());
		assertEquals("-3", beijing.getTemp_low());
		// No icon column either, so the icon comes back null.
		assertNull(beijing.getWeather_icon());
		Data shanghai = rows.get(1);
		assertEquals("上海", shanghai.getCitynm());
		assertEquals("65%", shanghai.getHumidity());
		assertEquals("6", shanghai.getTemp_low());
	}
}
