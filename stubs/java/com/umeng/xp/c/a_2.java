// Stand-in for the Umeng xp wall settings (kept under the obfuscated name its caller uses).
package com.umeng.xp.c;

public class a_2 {
}
