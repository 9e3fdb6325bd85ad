package com.quaratia;

import static com.quaratia.Screens.click;
import static com.quaratia.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quaratia.xunfeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen: start, set the city, refresh, cached start and the five-day forecast. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	@Test
	public void startWithNothingSavedAsksForACity() throws Exception {
		Activity weather = Start.launch();
		assertEquals("请设置城市", text(weather, R.id.tv21));
		click(weather, R.id.btv29);
		assertEquals("当前数据加载失败,请设置城市或检查网络", ShadowToast.getTextOfLatestToast());
		click(weather, R.id.btv22);
		assertEquals("请设置好城市", ShadowToast.getTextOfLatestToast());
	}
}
