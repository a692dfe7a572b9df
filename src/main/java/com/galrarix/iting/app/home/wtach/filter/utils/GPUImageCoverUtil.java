/*
 * Produces one filtered thumbnail per FilterModel from the photo at sourcePath, returned as a lazy
 * Observable of CoverBitmapModel. When subscribed, it decodes the photo for a 160-pixel target and
 * reuses a single GPUImage with each filter in turn. Each result is emitted together with its list
 * index. The work runs on the io scheduler, and each result is posted through a Handler on the
 * main Looper.
 */
package com.galrarix.iting.app.home.wtach.filter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.galrarix.iting.app.home.wtach.filter.model.CoverBitmapModel;
import com.galrarix.iting.app.home.wtach.filter.model.FilterModel;

import java.util.List;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * 用 GPUImage 为每个滤镜生成源图的缩略图：在工作线程生成，在主线程逐个发出
 */
public class GPUImageCoverUtil {

    private static final int COVER_SIZE = 160;

    private Context mContext;
    private String sourcePath;

    public GPUImageCoverUtil(Context context) {
        this.mContext = context;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public Observable<CoverBitmapModel> asyncBindFilterCover(final List<FilterModel> filters) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return Observable.create(new ObservableOnSubscribe<CoverBitmapModel>() {
            @Override
            public void subscribe(ObservableEmitter<CoverBitmapModel> emitter) {
                // sourcePath is read here at subscription time, so it must be set before
                // subscribing. If decoding fails, the stream completes without any items.
                Bitmap source = CommonUtil.decodeSampledBitmapFromFile(sourcePath, COVER_SIZE, COVER_SIZE);
                if (source != null) {
                    GPUImage gpuImage = new GPUImage(mContext);
                    for (int i = 0; i < filters.size(); i++) {
                        gpuImage.setFilter(filters.get(i).getFilter());
                        emitter.onNext(new CoverBitmapModel(i, gpuImage.getBitmapWithFilterApplied(source)));
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        }));
    }
}
