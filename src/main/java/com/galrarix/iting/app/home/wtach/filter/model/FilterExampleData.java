/*
 * Builds the fixed list of eight filters, in the order FilterAdapter shows them and
 * GPUImageCoverUtil numbers their thumbnails. Each call creates new filter instances, so two lists
 * never share a filter object.
 */
package com.galrarix.iting.app.home.wtach.filter.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * 内置滤镜（不带标题），第一项为原图
 */
public class FilterExampleData {

    public static List<FilterModel> allNoTitle() {
        List<FilterModel> list = new ArrayList<>();
        // The base GPUImageFilter passes pixels through unchanged.
        list.add(new FilterModel(new GPUImageFilter()));
        list.add(new FilterModel(new GPUImageGrayscaleFilter()));
        list.add(new FilterModel(new GPUImageSepiaToneFilter()));
        // 1.6 raises contrast above the filter's neutral value of 1.0.
        list.add(new FilterModel(new GPUImageContrastFilter(1.6f)));
        list.add(new FilterModel(new GPUImageSketchFilter()));
        list.add(new FilterModel(new GPUImagePosterizeFilter()));
        list.add(new FilterModel(new GPUImageVignetteFilter()));
        list.add(new FilterModel(new GPUImageColorInvertFilter()));
        return list;
    }
}
