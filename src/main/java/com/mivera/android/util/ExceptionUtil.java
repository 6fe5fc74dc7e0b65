/*
 * Returns a throwable's full printed stack trace, causes included, as one string by printing it
 * into a StringWriter.
 */
package com.mivera.android.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ExceptionUtil {

	private ExceptionUtil() {}

	public static String getStackTrace(final Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
