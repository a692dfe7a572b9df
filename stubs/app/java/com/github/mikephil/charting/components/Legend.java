/*
 * Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
 * The stand-in chart draws no legend; it keeps only the on/off state.
 */
package com.github.mikephil.charting.components;

/** Stand-in: the chart legend. */
public class Legend extends ComponentBase {
}
