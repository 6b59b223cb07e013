/*
 * Moves a platform within a fixed box, reversing direction at each edge, and toggles its state
 * between static and active on a timer; update advances both by the elapsed time.
 */
package com.quatavia.doodlejumper.entity;

public final class MovingPlatform extends MovingObject{

    public static final float WIDTH = 2.5f;
    public static final float HEIGHT = 4;
    public static final int STATE_STATIC = 1;
    public static final int STATE_ACTIVE = 2;

    public int state;
    public float stateTime;
    float stateDuration = 0.2f;

    public MovingPlatform(float x, float y) {
        super(x, y, WIDTH, HEIGHT);
        velocity.x = 0.5f;
        velocity.y = 0.2f;
        state = STATE_ACTIVE;
        stateTime = 0;
    }

    public final void update(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        // Check bounds
        if (position.x + WIDTH > 9.8f) {
            velocity.x = -velocity.x;
            position.x = 7.3f;
        } else if (position.x < 6.5f) {
            velocity.x = -velocity.x;
            position.x = 6.5f;
        }
        // 10.0 plus HEIGHT 4 puts the top at 14.0.
        if (position.y + HEIGHT > 14.0f) {
            velocity.y = -velocity.y;
            position.y = 10.0f;
        } else if (position.y < 9.0f) {
            velocity.y = -velocity.y;
            position.y = 9.0f;
        }

        if (stateTime > stateDuration) {
            switch (state) {
                case STATE_STATIC:
                    state = STATE_ACTIVE;
                    stateTime = 0;
                    break;
                case STATE_ACTIVE:
                    state = STATE_STATIC;
                    stateTime = 0;
                    break;
            }
        }

        // Added after the check, so a reset timer starts at this frame's deltaTime, not zero.
        stateTime += deltaTime;
    }
}
