// Launcher for the game under Robolectric: starts the game server and DoodleJumperAndroid, and runs its frames until the main menu shows.
package com.quatavia.device;

import java.lang.reflect.Field;

import com.quatavia.doodlejumper.DoodleJumperAndroid;
import com.quatavia.doodlejumper.ScreenManagedGame;
import com.quatavia.doodlejumper.screens.MainMenuScreen;
import com.quatavia.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Run: mvn -q test -Dtest=DoodleJumperLaunch -Dsurefire.failIfNoSpecifiedTests=false */
@RunWith(DeviceRunner.class)
public class DoodleJumperLaunch {

	@Test
	public void launch() throws Exception {
		GameServer.start(18080);
		try {
			Device<DoodleJumperAndroid> d = Device.start(DoodleJumperAndroid.class);
			Field current = ScreenManagedGame.class.getDeclaredField("currentScreen");
			current.setAccessible(true);
			Object game = d.activity.getApplicationListener();
			// The loading screen takes about 3.1 s, 190 frames.
			for (int i = 0; i < 600 && !(current.get(game) instanceof MainMenuScreen); i++) d.frames(1);
			System.out.println(current.get(game).getClass().getName());
			// The SDK calls the menu starts (its more-games list) end before the server stops.
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getClass().getName().startsWith("com.quatavia.sdk.")) t.join(5000);
			}
			d.close();
		} finally {
			GameServer.stop();
		}
	}
}
