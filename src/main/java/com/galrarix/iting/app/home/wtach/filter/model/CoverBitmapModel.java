/*
 * Pairs a generated thumbnail with its index, so a receiver can store it in the matching
 * FilterModel of the list.
 */
package com.galrarix.iting.app.home.wtach.filter.model;

import android.graphics.Bitmap;

/**
 * 生成好的一张缩略图和它在滤镜列表中的位置
 */
public class CoverBitmapModel {

    private int index;
    private Bitmap bitmap;

    public CoverBitmapModel(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
