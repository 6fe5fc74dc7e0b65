/*
 * An empty final class with no fields or methods of its own.
 */
package com.mivera.android;

public final class ResourceStub {
}
