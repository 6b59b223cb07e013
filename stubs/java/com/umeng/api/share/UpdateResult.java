// Stand-in for the Umeng share result of a status update.
package com.umeng.api.share;

public final class UpdateResult {
}
