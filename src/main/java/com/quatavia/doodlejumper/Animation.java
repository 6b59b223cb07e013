/*
 * Picks the texture region to show for an elapsed time from a fixed frame sequence, either cycling
 * through the frames or holding on the last one.
 */
package com.quatavia.doodlejumper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Animation {
	public static final int ANIMATION_LOOPING = 0;
	public static final int ANIMATION_NONLOOPING = 1;

	final float frameDuration;
	public final TextureRegion[] keyFrames;

	public Animation(float frameDuration, TextureRegion ... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	public final TextureRegion getKeyFrame(float stateTime, int mode) {
		// Example with frameDuration 0.2 and 3 frames: stateTime 0.9 gives frame 4, so looping
		// shows 4 % 3 = 1 and non-looping clamps to 2.
		int frameNumber = (int) (stateTime / frameDuration);
		if (mode == ANIMATION_NONLOOPING) {
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
		} else {
			frameNumber = frameNumber % keyFrames.length;
		}
		return keyFrames[frameNumber];
	}
}
