package com.quatavia.doodlejumper;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

/**
 * Input processor that hands the back key to onBack and leaves every other event unhandled.
 */
public abstract class BackKeyAdapter extends InputAdapter {
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) {
			onBack();
			return true;
		}
		return false;
	}

	protected abstract void onBack();
}
