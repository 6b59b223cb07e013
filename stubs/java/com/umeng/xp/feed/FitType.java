// Stand-in for the Umeng xp feed fit type.
package com.umeng.xp.feed;

public final class FitType {
}
