// Stand-in for the Umeng xp ad entry.
package com.umeng.xp;

public class AdItem {
}
