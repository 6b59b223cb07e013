package com.quatavia.doodlejumper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * Input options the activity sets once libGDX is initialised.
 */
public final class InputSettings {
	/**
	 * A caught back key goes to the game's input processor instead of closing the activity.
	 */
	public static void setCatchBackKey(boolean catchBack) {
		Gdx.input.setCatchKey(Input.Keys.BACK, catchBack);
	}
}
