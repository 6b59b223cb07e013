/*
 * Declares an empty public final class with no fields or methods.
 */
package com.quatavia.sdk.share;

public final class ShareStub
{
}
