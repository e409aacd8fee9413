package com.evvovia.tetris;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game from its launcher and prints the screen reached: mvn test -Dtest=GameStart */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		// Runs the whole launch, logo timer included, before printing.
		System.out.println(Host.screen(Host.launchGame()));
	}
}
