// Stand-in for the Umeng xp feed transition action.
package com.umeng.xp.feed;

public final class TransitionAction {
}
