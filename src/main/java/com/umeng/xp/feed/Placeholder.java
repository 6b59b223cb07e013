/*
 * An empty final class with no fields, constructors or methods declared.
 */
package com.umeng.xp.feed;

public final class Placeholder {
}
