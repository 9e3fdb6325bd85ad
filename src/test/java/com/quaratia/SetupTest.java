package com.quaratia;

import static com.quaratia.Screens.click;
import static com.quaratia.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaratia.activity.Question;
import com.quaratia.activity.Setup;
import com.quaratia.activity.about;
import com.quaratia.xunfeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: about, help, update check, the update interval and exit. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {

	@Test
	public void aboutHelpAndUpdateCheck() throws Exception {
		Activity weather = Start.launch();
		click(weather, R.id.btv21);
		Setup setup = next(weather, Setup.class);
		click(setup, R.id.tv39);
		next(setup, about.class);
		click(setup, R.id.tv310);
		Question question = next(setup, Question.class);
		click(question, R.id.bt61);
		assertTrue(question.isFinishing());
		click(setup, R.id.tv38);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}
}
