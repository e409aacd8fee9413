package com.a8.csdk.uc;

import android.widget.TextView;

import com.evvovia.kkcq.uc.R;
import com.evvovia.tetris.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the CSDK demo screen and prints it once its init has answered: mvn test -Dtest=DemoStart */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {

	@Test
	public void start() throws Exception {
		Host.reset();
		MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView log = demo.findViewById(R.id.tv_log);
		// Waits for any log text containing "初始化", not only the success message.
		Host.await(() -> log.getText().toString().contains("初始化"));
		System.out.println(Host.screen(demo));
	}
}
