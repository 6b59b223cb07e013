/*
 * Draws one frame of the jumping game from the shared World state, using a 10 by 15 world-unit
 * orthographic camera. render moves the camera first, then draws an opaque background and a
 * blended pass of every entity list, with the doodle and its shield last so they sit on top. The
 * camera only moves up with the doodle, and lowerBoundHeight in World is raised by the same
 * amount. The SpriteBatch is passed in, and each draw pass opens and closes its own begin/end
 * pair.
 */
package com.quatavia.doodlejumper;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quatavia.doodlejumper.entity.Bullet;
import com.quatavia.doodlejumper.entity.Castle;
import com.quatavia.doodlejumper.entity.Coin;
import com.quatavia.doodlejumper.entity.Hole;
import com.quatavia.doodlejumper.entity.Monster;
import com.quatavia.doodlejumper.entity.Platform;
import com.quatavia.doodlejumper.entity.PowerUp;
import com.quatavia.doodlejumper.entity.Propeller;
import com.quatavia.doodlejumper.entity.Rocket;
import com.quatavia.doodlejumper.entity.SpecialMonster;
import com.quatavia.doodlejumper.entity.Spring;
import com.quatavia.doodlejumper.entity.Trampoline;
import com.quatavia.doodlejumper.world.Assets;

public final class WorldRenderer {
	
	World world;
	OrthographicCamera camera;
	SpriteBatch batch;

	public WorldRenderer(SpriteBatch batch, World world)
	{
		this.world = world;
		// The viewport is 10 units wide and 15 tall; centring it at (5, 7.5) makes the first view
		// span x 0..10 and y 0..15.
		camera = new OrthographicCamera(10, 15);
		camera.position.set(5, 7.5f, 0);
		this.batch = batch;
	}
	
	/**
	 * DIR is -1 or 1. A negative width mirrors the region, so the x origin moves to the right edge
	 * (+1.5) and the 3 by 3 shield still covers x-1.5..x+1.5 around the doodle.
	 */
	private void drawShield(float DIR)
	{
		if(!world.doodle.shield)
			return;
		
		TextureRegion shield;
		
		// While shieldTime is above 7 the shield animates on the doodle's stateTime; otherwise it
		// holds the fixed frame at time 0.1.
		if(world.doodle.shieldTime > 7f) shield = Assets.shieldRegion.getKeyFrame(world.doodle.stateTime, Animation.ANIMATION_LOOPING);
		else shield = Assets.shieldRegion.getKeyFrame(0.1f, Animation.ANIMATION_NONLOOPING);
		
		if(DIR < 0)
			batch.draw(shield, world.doodle.position.x + 3f*0.5f, world.doodle.position.y - 3f*0.5f, DIR*3f, 3f);
		else
			batch.draw(shield, world.doodle.position.x - 3f*0.5f, world.doodle.position.y - 3f*0.5f, DIR*3f, 3f);
	}
	
	public final void render() {
		// The camera only follows upward. For example, with the doodle at y 20 and the camera at
		// 17.5, lowerBoundHeight grows by 2.5 and the camera moves to 20.
		if(world.doodle.position.y > camera.position.y) {
			world.lowerBoundHeight += (world.doodle.position.y - camera.position.y);
			camera.position.y = world.doodle.position.y;
		}
		
		// doodle is falling out of the screen
		if(world.doodle.state == 9)
		{
			// In state 9 the camera may follow the doodle down, but never below heightSoFar -
			// 22.5. With heightSoFar 100, it stops at 77.5 once the doodle drops past that.
			if(world.heightSoFar - 7.5f - 15f > world.doodle.position.y) camera.position.y = world.heightSoFar - 7.5f - 15f;
			else camera.position.y = world.doodle.position.y;
		}
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		renderBackground();
		renderObjects();
	}

	public final void renderBackground() {
		// The background covers the whole view, so it is drawn with blending off.
		batch.disableBlending();
		batch.begin();
		batch.draw(Assets.backgroundRegion, camera.position.x - 5,
				camera.position.y - 7.5f, 10, 15);
		batch.end();
	}
	
	public final void renderObjects() {
		batch.enableBlending();
		batch.begin();
		
		// Each loop stops at the first entry above heightSoFar + 15, and later entries are not
		// drawn. This assumes every list is ordered by rising y.
		int length = world.platforms.size();
		Platform platform;
		for (int i = 0; i < length; i++) {
			platform = world.platforms.get(i);
			if (platform.position.y > world.heightSoFar + 15) {
				break;
			}
			// Green is also used for any colour outside 1..6. Each platform is drawn as a 2 by 0.5
			// box centred on its position.
			TextureRegion pt = Assets.platformGreen;
			switch (platform.type.color) {
			case 1:
				pt = Assets.platformGreen;
				break;
			case 2:
				pt = Assets.platformBlue;
				break;
			case 3:
				pt = Assets.platformBlack;
				break;
			case 4:
				pt = Assets.platformWhite;
				break;
			case 5:
				// Yellow plays its animation only in state 1; any other state holds the frame at
				// 0.2. Colour 6 does the same in state 2, with the frame at 0.05.
				if(platform.state == 1) 
					pt = Assets.platformYellow.getKeyFrame(platform.stateTime, Animation.ANIMATION_NONLOOPING);
				else pt = Assets.platformYellow.getKeyFrame(0.2f, Animation.ANIMATION_NONLOOPING);
				break;
			case 6:
				if(platform.state == 2) 
					pt = Assets.platformBreaked.getKeyFrame(platform.stateTime, Animation.ANIMATION_NONLOOPING);
				else pt = Assets.platformBreaked.getKeyFrame(0.05f, Animation.ANIMATION_NONLOOPING);
				break;
			}
			batch.draw(pt, platform.position.x - 1, platform.position.y - 0.25f, 2, .5f);
		}
		
		length = world.propellers.size();
		Propeller propeller;
		for (int i = 0; i < length; i++) {
			propeller = world.propellers.get(i);
			if (propeller.position.y > world.heightSoFar + 15) {
				break;
			}
			if(propeller.state == 0) {
				batch.draw(Assets.propellerAnimation.keyFrames[0], propeller.position.x - 0.6f, propeller.position.y - 0.6f, 1.2f, 1.2f);
			}
		}
		
		length = world.shields.size();
		PowerUp powerUp;
		for (int i = 0; i < length; i++) {
			powerUp = world.shields.get(i);
			if (powerUp.position.y > world.heightSoFar + 15) {
				break;
			}
			if(powerUp.state == 0) {
				batch.draw(Assets.shield, powerUp.position.x - 0.5f, powerUp.position.y - 0.5f, 1f, 1f);
			}
		}
		
		length = world.springs.size();
		Spring spring;
		for (int i = 0; i < length; i++) {
			spring = world.springs.get(i);
			if (spring.position.y > world.heightSoFar + 15) {
				break;
			}
			// An idle spring is 0.4 tall with its top at y. In any other state it is 1 tall,
			// spanning y-0.5..y+0.5, and plays on stateTime.
			if(spring.state == 0)
				batch.draw(Assets.spring.getKeyFrame(0.2f, Animation.ANIMATION_NONLOOPING), spring.position.x - 0.3f, spring.position.y - 0.4f, 0.6f, 0.4f);
			else batch.draw(Assets.spring.getKeyFrame(spring.stateTime, Animation.ANIMATION_NONLOOPING), spring.position.x - 0.3f, spring.position.y - 0.5f, 0.6f, 1f);
		}
		
		length = world.monsters.size();
		Monster m;
		for(int i=0; i<length; i++)
		{
			m = world.monsters.get(i);
			if (m.position.y > world.heightSoFar + 15) {
				break;
			}
			// Monsters in state 2 are skipped; the others face the way isMovingRight says.
			if(m.state != 2)
			{
				if(m.isMovingRight) batch.draw(Assets.monsterR, m.position.x - 0.48f, m.position.y - 0.5f, 0.96f, 1.2f);
				else batch.draw(Assets.monsterL, m.position.x - 0.48f, m.position.y - 0.5f, 0.96f, 1.2f);
			}
		}
		
		length = world.coins.size();
		Coin coin;
		for(int i=0; i<length; i++)
		{
			coin = world.coins.get(i);
			if (coin.position.y > world.heightSoFar + 15)
			{
				break;
			}
			TextureRegion region = Assets.coinAnim.getKeyFrame(coin.stateTime, Animation.ANIMATION_LOOPING);
			// Frames wider than 20 pixels get the full 0.8 square. Narrower frames get a 0.26-wide
			// strip so they are not stretched.
			if(region.getRegionWidth() > 20) batch.draw(region, coin.position.x - 0.4f, coin.position.y - 0.4f, 0.8f, 0.8f);
			else batch.draw(region, coin.position.x - 0.13f, coin.position.y - 0.4f, 0.26f, 0.8f);
		}
		
		length = world.squirrels.size();
		SpecialMonster monster;
		for(int i=0; i<length; i++)
		{
			monster = world.squirrels.get(i);
			if(monster.position.y > world.heightSoFar + 15) {
				break;
			}
			// Type 1 uses the monster's own width and height. Every other type is a fixed 2.2 by
			// 2.8 dragon whose bottom sits at y-1.
			if(monster.type == 1)
			{
				TextureRegion region = Assets.squirrelFly.getKeyFrame(monster.stateTime, Animation.ANIMATION_LOOPING);
				batch.draw(region, monster.position.x - monster.width*0.5f, monster.position.y - monster.height*0.5f, monster.width, monster.height);
			}
			else
			{
				TextureRegion region = Assets.evilDragon.getKeyFrame(monster.stateTime, Animation.ANIMATION_LOOPING);
				batch.draw(region, monster.position.x - 2.2f*0.5f, monster.position.y - 1f, 2.2f, 2.8f);
			}
		}

		Castle castle = world.castle;
		// There is only one castle, and it is drawn once its y is below heightSoFar + 15.
		if(world.heightSoFar + 15f > castle.position.y)
			batch.draw(Assets.castle, castle.position.x - 2f, castle.position.y - 2f, 4f, 4f);
		
		Bullet bullet;
		length = world.projectiles.size();
		// Bullets face the doodle's heading, with the threshold at velocity.x < 1 rather than 0.
		// This list has no height cutoff, so every bullet is drawn.
		float direct = world.doodle.velocity.x < 1f ? -1:1;
		for(int i=0; i<length; i++)
		{
			bullet = world.projectiles.get(i);
			// As with the shield, a negative width mirrors the bullet, so the origin shifts to
			// +0.15 to keep it centred on x.
			if(direct < 0) batch.draw(Assets.projectile, bullet.position.x + 0.15f, bullet.position.y - 0.15f, direct*0.3f, 0.3f);
			else batch.draw(Assets.projectile, bullet.position.x - 0.15f, bullet.position.y - 0.15f, direct*0.3f, 0.3f);
		}
		
		Hole hole;
		length = world.holes.size();
		for(int i=0; i<length; i++)
		{
			hole = world.holes.get(i);
			if(hole.position.y > world.heightSoFar + 15f) {
				break;
			}
			// A hole in state 1 plays its animation; in state 0 it is drawn still; any other state
			// draws nothing.
			if(hole.state == 1)
			{
				TextureRegion holeanim = Assets.holeAnimation.getKeyFrame(hole.stateTime, Animation.ANIMATION_NONLOOPING);
				batch.draw(holeanim, hole.position.x - 1f, hole.position.y - 1f, 2f, 2f);
			}
			else if(hole.state == 0)
			{
				batch.draw(Assets.hole, hole.position.x - 1f, hole.position.y - 1f, 2f, 2f);
			}
		}
		
		Rocket rocket;
		length = world.rockets.size();
		for(int i=0; i<length; i++)
		{
			rocket = world.rockets.get(i);
			if(rocket.position.y > world.heightSoFar + 15f) {
				break;
			}
			if(rocket.state == 0) batch.draw(Assets.rocket, rocket.position.x - 3f*0.1f, rocket.position.y - 3f * 0.1f, 0.6f, 1f);
		}
		
		Trampoline trampoline;
		length = world.trampolines.size();
		// stateTime lives outside the loop, so a trampoline whose state is neither 0 nor 1 reuses
		// the value left by the one before it (0.2 for the first).
		float stateTime = 0.2f;
		for(int i=0; i<length; i++)
		{
			trampoline = world.trampolines.get(i);
			if(trampoline.position.y > world.heightSoFar + 15f) break;
			if(trampoline.state == 0) stateTime = 0.2f;
			else if(trampoline.state == 1) stateTime = trampoline.stateTime;
			batch.draw(Assets.doodleTrampoline.getKeyFrame(stateTime, Animation.ANIMATION_NONLOOPING), trampoline.position.x - 1.3f * 0.5f, trampoline.position.y - 0.8f*0.5f, 1.3f, 0.65f);
		}
		
		TextureRegion doodle = null;
		boolean shoot = world.doodle.shoot;
		// A state with no case leaves doodle null, and then neither the doodle nor its shield is
		// drawn. In states 0 and 1, the shooting frames replace jump or fall while shoot is set or
		// shootingTime is still positive.
		switch(world.doodle.state)
		{
		case 1:
			if(shoot || world.doodle.shootingTime > 0f)
				doodle = Assets.doodleShooting.getKeyFrame(world.doodle.stateTime, Animation.ANIMATION_NONLOOPING);
			else doodle = Assets.doodleFall.getKeyFrame(world.doodle.stateTime, Animation.ANIMATION_NONLOOPING);
			break;
		case 0:
			if(shoot || world.doodle.shootingTime > 0f)
				doodle = Assets.doodleShooting.getKeyFrame(world.doodle.stateTime, Animation.ANIMATION_NONLOOPING);
			else doodle = Assets.doodleJump.getKeyFrame(world.doodle.stateTime, Animation.ANIMATION_NONLOOPING);
			break;
		case 9:
			doodle = Assets.doodleFall.getKeyFrame(0.1f, Animation.ANIMATION_NONLOOPING);
			break;
		case 4:
			doodle = Assets.doodlePropeller.getKeyFrame(world.doodle.stateTime, Animation.ANIMATION_NONLOOPING);
			break;
		case 5:
			doodle = Assets.doodleRocket.getKeyFrame(world.doodle.stateTime, Animation.ANIMATION_NONLOOPING);
			break;
		case 8:
			doodle = Assets.doodleRatation.getKeyFrame(world.doodle.stateTime, Animation.ANIMATION_NONLOOPING);
			break;
		case 2:
			doodle = Assets.star.getKeyFrame(world.doodle.stateTime, Animation.ANIMATION_LOOPING);
			break;
		}
		
		if (doodle != null) {
			// The doodle is mirrored like the bullets: its 1.8 width becomes negative when
			// velocity.x < 0, and the origin moves to +0.9. The shield is drawn first, so the
			// doodle appears on top of it.
			float DIR = world.doodle.velocity.x < 0 ? -1 : 1;
			float HEIGHT = 1.5f;
			float WIDTH = 1.8f * DIR;
			if(DIR < 0) {
				drawShield(DIR);
				batch.draw(doodle, world.doodle.position.x + 1.8f * 0.5f, world.doodle.position.y - 0.6f, WIDTH, HEIGHT);
			} else {
				drawShield(DIR);
				batch.draw(doodle, world.doodle.position.x - 1.8f * 0.5f, world.doodle.position.y - 0.6f, WIDTH, HEIGHT);
			}
		}
		batch.end();
	}

}
