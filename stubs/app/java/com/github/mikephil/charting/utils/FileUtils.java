/*
 * Stand-in for MPAndroidChart's utils.FileUtils (not served by any registry here). The app only
 * creates one (DownFileUtil) and calls none of its members, so it has none.
 */
package com.github.mikephil.charting.utils;

/** Stand-in: file helpers of the chart library; none are used. */
public class FileUtils {
}
