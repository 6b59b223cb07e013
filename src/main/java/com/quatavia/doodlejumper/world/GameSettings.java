/*
 * Holds the game options and a ten-entry high-score table in static fields. It persists them to an
 * external-storage file as one value per line: three booleans, then ten integers. load reads in
 * exactly the order save writes, so both methods must change together.
 */
package com.quatavia.doodlejumper.world;

import android.util.Log;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public final class GameSettings {
	public final static String path = ".quatavia";
	public final static String file = path + "/doodlejump.data";
	public static boolean soundEnabled = true;
	public static boolean tutorialEnabled = true;
	public static boolean isFirstPlay = true;
	public static boolean isFirstInitMoreGame = true;
	public static boolean directionalShootingEnabled = true;
	public static boolean isPause = false;
	public static int[] highscores = new int[10];
	public static boolean IS_SHOW_YOUMI_AD = false;
	public static boolean IS_YEAH_TOUCH_UPDATE = false;
	public static boolean IS_SHOW_UMENG_RECOMMEND = false;

	/**
	 * Keeps highscores sorted in descending order. The score goes before the first smaller entry,
	 * later entries shift down one, and the last is dropped. Example: with [50,30,10,0,...] and
	 * 40, i stops at 1, 30 and 10 move down, giving [50,40,30,10,...]. A score equal to an entry
	 * lands after it, and a score no larger than all ten entries is discarded.
	 */
	public static void addScore(final int score) {
		for (int i = 0; i < 10; ++i) {
			if (highscores[i] < score) {
				for (int j = 9; j > i; --j) {
					highscores[j] = highscores[j - 1];
				}
				highscores[i] = score;
				break;
			}
		}
	}

	/**
	 * Any failure, such as a missing file or a line that is not a number, resets only the three
	 * options. High scores parsed before the failure keep their new values.
	 */
	public static void load() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					Gdx.files.external(file).read()));
			soundEnabled = Boolean.parseBoolean(reader.readLine());
			tutorialEnabled = Boolean.parseBoolean(reader.readLine());
			directionalShootingEnabled = Boolean.parseBoolean(reader.readLine());
			for (int i = 0; i < 10; ++i) {
				highscores[i] = Integer.parseInt(reader.readLine());
			}
		} catch (Throwable e) {
			Log.e("Settings", "Load Settings error" + e.toString());
			resetGameProperties();
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
				}
		}
	}

	/**
	 * Creates the folder when it is absent, then overwrites the file rather than appending to it.
	 * Errors are only logged.
	 */
	public static void save() {
		BufferedWriter writer = null;
		try {
			if (!Gdx.files.external(path).exists()) {
				Gdx.files.external(path).mkdirs();
			}
			writer = new BufferedWriter(new OutputStreamWriter(Gdx.files
					.external(file).write(false)));
			writer.write(Boolean.toString(soundEnabled));
			writer.write("\n");
			writer.write(Boolean.toString(tutorialEnabled));
			writer.write("\n");
			writer.write(Boolean.toString(directionalShootingEnabled));
			writer.write("\n");
			for (int i = 0; i < 10; i++) {
				writer.write(Integer.toString(highscores[i]));
				writer.write("\n");
			}
		} catch (Throwable e) {
			Log.e("Settings", "save Settings error" + e.toString());
		} finally {
			// Closing the BufferedWriter flushes its buffer, so skipping it could leave the file
			// empty or cut short.
			if (writer != null)
				try {
					writer.close();
				} catch (IOException e) {
				}
		}
	}

	public static void resetGameProperties() {
		soundEnabled = true;
		tutorialEnabled = true;
		directionalShootingEnabled = true;
	}

	/**
	 * A fresh all-zero table, so any positive score enters it.
	 */
	public static void resetHighScores() {
		highscores = new int[10];
	}
}
