/*
 * Holds one GPUImage filter and its cover thumbnail. The cover stays null until a generated bitmap
 * is set, and FilterAdapter treats null as not yet ready.
 */
package com.galrarix.iting.app.home.wtach.filter.model;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * 一个滤镜和它的效果缩略图
 */
public class FilterModel {

    private GPUImageFilter filter;
    private Bitmap coverBitmap;

    public FilterModel(GPUImageFilter filter) {
        this.filter = filter;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }
}
