/*
 * A custom View that draws one stacked sleep bar per SleepChartDTO, with deep sleep at the bottom,
 * shallow sleep above it, and a dashed vertical line rising from the bar top. The date label sits
 * underneath each bar. Every onDraw calls init, which rebuilds the layout from the current view
 * size and recreates the paints. It then calls drawCoordinate and drawBar, which both use the
 * shared xPoint, xScale, yPoint and yScale values. toY maps a value to a y pixel against
 * max_number. init only ever raises max_number from its starting 0, so it keeps the largest total
 * seen so far.
 */
package com.galrarix.iting.app.healthsport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.galrarix.iting.R;
import com.galrarix.iting.app.healthsport.dto.SleepChartDTO;

import java.util.List;

public class HealthBarChart extends View {

    private Context mContext;
    //盛放数据的集合：X，Y轴的字母，需要柱子的时候可自己添加，并修改下面的init()方法
    private List<SleepChartDTO> mList;
    //转换坐标系用的画笔
    private Paint paintCoordinate;
    //构建柱子的画笔
    private Paint paintRectF;
    //竖线
    private Paint paintLine;
    /**
     * A single Path is reused for every dashed line and is reset before each bar.
     */
    private Path paintLinePath;
    //距离两端的距离
    private int margin = 20;
    //距离左边的距离
    private int marginX = 30;
    //时间钟柱子的宽度
    private int chart_wide = 8;
    //XY轴原点坐标，以及各自的刻度
    private int xPoint, yPoint, yScale, xScale;
    //最大的值，为了算出Y轴该分的刻度大小
    private int max_number = 0;

    /**
     * Stores the given list reference as is; onDraw reads it, so it must not be null.
     */
    public HealthBarChart(Context context, List<SleepChartDTO> list) {
        super(context);
        mContext = context;
        mList = list;
    }

    /**
     * Uses getWidth and getHeight, so it gives real values only after layout, which is why onDraw
     * calls it.
     */
    public void init() {
        //前面绘制的时候是从画布的左上角开始绘制，所以刚好原点要在最左下角，然后往右和往上延伸
        xPoint = margin + marginX;
        yPoint = getHeight() - margin;
        //计算X轴的小刻度
        xScale = (getWidth() - margin * 2 - marginX) / Math.max(mList.size() - 1, 1);
        //选出消耗最大的值
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getDeepTime() + mList.get(i).getShallowTime() > max_number) {
                max_number = mList.get(i).getDeepTime() + mList.get(i).getShallowTime();
            }
        }
        //求出y轴上小刻度的大小
        yScale = (getHeight() - margin * 2) / 8;
        //初始画笔
        //底部坐标轴
        paintCoordinate = new Paint();
        paintCoordinate.setStyle(Paint.Style.STROKE);
        paintCoordinate.setDither(true);
        paintCoordinate.setAntiAlias(true); //抗锯齿
        paintCoordinate.setColor(ContextCompat.getColor(getContext(), R.color.health_chart_line_text));
        paintCoordinate.setTextSize(30f);
        //柱子画笔
        paintRectF = new Paint();
        paintRectF.setStyle(Paint.Style.FILL);
        paintRectF.setDither(true);
        paintRectF.setAntiAlias(true); //抗锯齿
        paintRectF.setStrokeWidth(1f);
        //竖线
        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setColor(getResources().getColor(R.color.health_chart_line));
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(3);
        // Dashes are 15 px long with 5 px gaps.
        paintLine.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));
        paintLinePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //初始化画布大小以及画笔的起始位置
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.rc_white));
        init();
        //绘制x轴文字
        drawCoordinate(canvas, paintCoordinate);
        //绘制柱形图
        drawBar(canvas, paintRectF, paintLine, mList);
    }

    //绘制x轴文字
    private void drawCoordinate(Canvas canvas, Paint paintCoordinate) {
        for (int i = 0; i <= mList.size() - 1; i++) {
            paintCoordinate.setTextAlign(Paint.Align.CENTER);
            int x = xPoint + (xScale * i);
            // margin/6 is integer division giving 3, so each centered label's baseline sits 3 px
            // above the bottom.
            canvas.drawText(mList.get(i).getData(), x, getHeight() - margin / 6, paintCoordinate);
        }
    }

    /**
     * 绘制柱形图 时间段
     *
     * @param canvas         画布
     * @param paintBar       画笔
     * @param paintBarSchlen 画笔
     * @param mList          集合对象
     */
    private void drawBar(final Canvas canvas, final Paint paintBar, final Paint paintBarSchlen, final List<SleepChartDTO> mList) {
        int i = 0;
        for (int j = 0; j < mList.size(); j++) {
            int deep_sleep;
            int shallow_sleep;
            //X坐标就是每一个X轴端点坐标值对应
            int x = xPoint + (xScale * i);
            i++;
            //获取到当前数据的深睡和浅睡的时间
            deep_sleep = mList.get(j).getDeepTime();
            shallow_sleep = mList.get(j).getShallowTime();

            //先绘制深度睡眠的时间段
            RectF rectf = new RectF(x - chart_wide, toY(deep_sleep), x + chart_wide, getHeight() - margin);
            paintBar.setColor(ContextCompat.getColor(getContext(), R.color.app_green));
            // A corner radius of 20 is larger than the half-width of 8, so the bar ends are fully
            // rounded.
            canvas.drawRoundRect(rectf, 20, 20, paintBar);
            //浅睡叠加在深睡之上
            float toY_paint = toY(shallow_sleep + deep_sleep);
            //绘制灰色背景表明该部分是浅睡
            RectF rectf1 = new RectF(x - chart_wide, toY_paint, x + chart_wide, toY(deep_sleep));
            paintBar.setColor(ContextCompat.getColor(getContext(), R.color.health_chart_bar_line));
            canvas.drawRoundRect(rectf1, 20, 20, paintBar);
            //计算竖线该画多长
            int deep_sleep_int = 0;
            if (deep_sleep == 0) {
                deep_sleep_int = 32;
            }
            //绘制竖线
            paintLinePath.reset();
            // The 32 px lift applies only when both values are 0, so an empty day's line starts at
            // yPoint-32 rather than on the baseline.
            if (deep_sleep == 0 && shallow_sleep == 0) {
                paintLinePath.moveTo(x, toY_paint - deep_sleep_int);
            } else {
                paintLinePath.moveTo(x, toY_paint);
            }
            // Every line ends at y = yScale, the height reached by the tallest bar.
            paintLinePath.lineTo(x, yScale);
            canvas.drawPath(paintLinePath, paintBarSchlen);
        }
    }

    //绘制柱子所需要的高度：最大值 max_number 到 yScale（竖线的顶端），0 在底部
    private float toY(int x) {
        try {
            float y;
            // Maps value 0 to yPoint and max_number to yScale linearly; with yPoint 780, yScale 95
            // and max 480, the value 240 gives 780 - 0.5*685 = 437.5. Math.max keeps the divisor
            // at least 1 when every total is 0.
            y = yPoint - (float) x / Math.max(max_number, 1) * (yPoint - yScale);
            return y;
        } catch (Exception e) {

        }
        return 0;
    }


}
