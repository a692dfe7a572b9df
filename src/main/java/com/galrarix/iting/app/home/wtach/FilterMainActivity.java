/*
 * Lets the user apply a GPU filter to a photo and pan or pinch-zoom it under a circular clip
 * overlay, then passes the image to CommonUtil.saveBitmap and opens the dial screen with the
 * output path. onCreate reads the photo path from the intent and prepares the GPUImage instance
 * and the cover helper. It then waits for the image view's first layout so initClipView can decode
 * the photo at the view's size, correct its EXIF rotation and add the ClipView. When the overlay
 * finishes drawing, the bitmap is scaled and centred on the circle through the shared matrix,
 * which the touch handler keeps changing afterwards. Tapping a filter row re-renders the decoded
 * bitmap with that filter.
 */
package com.galrarix.iting.app.home.wtach;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.wtach.filter.adapter.BaseRecyclerAdapter;
import com.galrarix.iting.app.home.wtach.filter.adapter.FilterAdapter;
import com.galrarix.iting.app.home.wtach.filter.model.CoverBitmapModel;
import com.galrarix.iting.app.home.wtach.filter.model.FilterExampleData;
import com.galrarix.iting.app.home.wtach.filter.model.FilterModel;
import com.galrarix.iting.app.home.wtach.filter.utils.CommonUtil;
import com.galrarix.iting.app.home.wtach.filter.utils.GPUImageCoverUtil;
import com.galrarix.iting.app.home.wtach.filter.view.ClipView;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.lib.base.unit.RCDateUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FilterMainActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener<FilterModel> {

    @BindView(R.id.include_top_view)
    View includeTopView;
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    @BindView(R.id.activity_filter_image_cancle)
    ImageView activityFilterImageCancle;
    @BindView(R.id.activity_filter_image_next)
    ImageView activityFilterImageNext;
    @BindView(R.id.activity_filter_bottom_ll)
    LinearLayout activityFilterBottomLl;
    @BindView(R.id.activity_filter_image)
    ImageView activityFilterImage;
    @BindView(R.id.activity_filter_image_fl)
    FrameLayout activityFilterImageFl;

    /**
     * Reused for every filter change; each change sets the source bitmap on it again before
     * rendering.
     */
    private GPUImage gpuImage;
    private GPUImageFilter mFilter;
    private FilterAdapter mFilterAdapter;
    private GPUImageCoverUtil mCoverUtil;

    private Bitmap bitmap;//裁剪的图片
    private ClipView clipview;//裁剪的遮罩层
    private Matrix matrix = new Matrix();//整张图片移动缩放
    private Matrix savedMatrix = new Matrix();//临时修改的矩阵
    private String inputPath;//打开本页面传的图片路径
    private File inputFile;
    private File headClipFile;//输出文件
    /**
     * Fixed when the activity instance is created, from the current time, so each opening of the
     * screen targets a new .bmp name under HEAD_ICON_DIC.
     */
    private String clipFileNameStr = RCDateUtil.getFormatNow("yyyyMMddHHmmss") + ".bmp";
    /**
     * Directory on external storage that holds the output file built in onCreate.
     */
    public static final String HEAD_ICON_DIC = Environment.getExternalStorageDirectory()
            + File.separator + "galrarix/photo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_filter_example);
        ButterKnife.bind(this);
        // Required extra: new File with a null path throws NullPointerException.
        inputPath = getIntent().getStringExtra("input_path");
        inputFile = new File(inputPath);
        gpuImage = new GPUImage(this);
        mCoverUtil = new GPUImageCoverUtil(this);
        mCoverUtil.setSourcePath(inputFile.getAbsolutePath());

        headClipFile = new File(HEAD_ICON_DIC, clipFileNameStr);
        initView();
        setFilterAdapter();
    }

    private void initView() {
        // The image view has no size until it is laid out, and initClipView decodes at that size,
        // so the setup waits for the first global layout.
        final ViewTreeObserver observer = activityFilterImage.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so decoding and adding the overlay run once, not on every later
                // layout pass.
                activityFilterImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                initClipView();
            }
        });

        activityFilterImageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dial screen receives only the absolute path of headClipFile; what is written
                // there is decided by CommonUtil.saveBitmap from the overlay and the image view.
                CommonUtil.saveBitmap(mContext, headClipFile, clipview, activityFilterImage);
                Intent intent = new Intent(mContext, MyWacthDialActivity.class);
                MyWacthDialActivity.gotoActivity(mContext,headClipFile.getAbsolutePath());
                finishActivity();
            }
        });
        activityFilterImageCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });

    }

    /**
     * On the first call this builds the horizontal filter list and routes clicks to this activity;
     * later calls reuse the adapter's list. Either way it asks mCoverUtil for preview covers and
     * updates each row as its CoverBitmapModel arrives.
     */
    public void setFilterAdapter() {
        List<FilterModel> filters;
        // init recycler view
        if (mFilterAdapter == null) {
            filters = FilterExampleData.allNoTitle();
            mFilterAdapter = new FilterAdapter(mContext, filters);
            mFilterAdapter.setOnItemClickListener(this);
            rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvFilter.setAdapter(mFilterAdapter);
        } else {
            filters = mFilterAdapter.getData();
        }

        // refresh cover bitmap at work thread
        mCoverUtil.asyncBindFilterCover(filters).subscribe(new Consumer<CoverBitmapModel>() {
            @Override
            public void accept(CoverBitmapModel coverBitmapModel) throws Exception {
                // The emitted index must match a position in the list that was passed in, since it
                // picks both the item to update and the single row to refresh.
                FilterModel item = mFilterAdapter.getData().get(coverBitmapModel.getIndex());
                item.setCoverBitmap(coverBitmapModel.getBitmap());
                mFilterAdapter.notifyItemChanged(coverBitmapModel.getIndex());
            }
        });
    }

    /** 设置滤镜 */
    private void setGPUImageFilter(int position) {
        // Filters are always rendered from the decoded bitmap kept in the bitmap field, not from
        // what the view currently shows, so switching filters does not stack them.
        FilterModel item = mFilterAdapter.getItem(position);
        mFilterAdapter.setCheckedPosition(position);
        mFilter = item.getFilter();

        gpuImage.setImage(bitmap);
        gpuImage.setFilter(mFilter);
        activityFilterImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, int position, FilterModel itemData) {
        setGPUImageFilter(position);
    }




    /**
     * Stops with a toast and closes the screen when the file is missing or cannot be decoded;
     * otherwise rotates by the EXIF angle and adds the ClipView overlay, whose draw callback
     * places the image.
     */
    private void initClipView() {
        if (!inputFile.exists()) {
            Toast.makeText(FilterMainActivity.this, "源文件在SD卡上不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 按控件尺寸解码图片
        int dw = activityFilterImage.getWidth();
        int dh = activityFilterImage.getHeight();
        // dw and dh are real sizes here because this runs from the layout listener.
        bitmap = CommonUtil.decodeSampledBitmapFromFile(inputPath, dw, dh);
        // 解析图片出错时，直接退出
        if (bitmap == null) {
            Toast.makeText(FilterMainActivity.this, "不是合法的图片文件，请重新选择图片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 读取图片相关的Exif信息
        int digree = CommonUtil.getImageRotationByPath(mContext, inputPath);
        if (digree != 0) {
            // 旋转图片
            Matrix m = new Matrix();
            m.setRotate(digree);
            try {
                // If this throws OutOfMemoryError, the catch leaves bitmap as the unrotated decode
                // and setup continues with it.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            } catch (OutOfMemoryError e) {
            }
        }

        if (bitmap == null) {
            Toast.makeText(FilterMainActivity.this, "图片不存在或已被删除", Toast.LENGTH_SHORT).show();
            return;
        }

        clipview = new ClipView(mContext);
        // Runs after the overlay first draws, when the circle's radius and centre are known; it
        // removes itself so the image is placed once.
        clipview.addOnDrawCompleteListener(new ClipView.OnDrawListenerComplete() {
            @Override
            public void onDrawComplete() {
                clipview.removeOnDrawCompleteListener();
                final int width = (int) clipview.getRadius();
                final int leftOffset = (int) clipview.getCircleCenterPX();
                final int topOffset = (int) clipview.getCircleCenterPY();
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                // 按宽度等比缩放，并将图片中心移到圆心
                float scalewidth = width * 3f / w;
                activityFilterImage.setScaleType(ImageView.ScaleType.MATRIX);
                matrix.postScale(scalewidth, scalewidth);
                matrix.postTranslate(leftOffset - w * scalewidth / 2, topOffset - h * scalewidth / 2);
                activityFilterImage.setImageMatrix(matrix);
                activityFilterImage.setImageBitmap(bitmap);
            }
        });

        // Reset before the overlay is added so the draw callback starts from identity; the touch
        // handler later builds on this same matrix.
        matrix.reset();
        activityFilterImageFl.addView(clipview, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // The 3 states (events) which the user is trying to perform
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Set on touch-down and pointer events and read on move; in NONE, moves change nothing but the
     * matrix is still reapplied.
     */
    private int mode = NONE;

    // these PointF objects are used to record the point(s) the user is touching
    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Finger spacing when the second finger went down; the zoom factor is the current spacing
     * divided by this.
     */
    private float oldDist = 1f;

    /**
     * Each gesture rebuilds matrix from savedMatrix, a snapshot taken at touch-down or
     * second-finger-down, so moves do not compound. Returns true to keep receiving the gesture.
     */
    @OnTouch(R.id.activity_filter_image)
    public boolean onViewTouched(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // make the image scalable as a matrix
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(activityFilterImage.getImageMatrix());
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            // Lifting a finger of a pinch ends it; dragging only resumes with a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = CommonUtil.spacing(event);
                // 两指间距超过10才进入缩放模式
                if (oldDist > 10f) {
                    savedMatrix.set(activityFilterImage.getImageMatrix());
                    // 设置缩放的中心点
                    CommonUtil.midPoint(mid, event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // Offset is measured from the first touch point: start (100,100) and a move to
                    // (130,90) shift the snapshot by (30,-10).
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    float newDistance = CommonUtil.spacing(event);
                    boolean isZoom = false;
                    // Spacing changes of 5 px or less are ignored to avoid jitter; with oldDist
                    // 200 the spacing must go above 205 or below 195.
                    if (newDistance > oldDist + 5f || newDistance < oldDist - 5f) {
                        isZoom = true;
                    }

                    if (isZoom) {
                        matrix.set(savedMatrix);
                        // Spacing 300 over 200 gives 1.5, applied around the point midway between
                        // the fingers.
                        float scale = (newDistance / oldDist);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                break;
        }

        // Reapplied on every event, including ones that changed nothing.
        view.setImageMatrix(matrix);
        return true;
    }

}
