/*
 * Shows a share card with an image loaded from a URL, a quote and its author, plus four share
 * buttons. Each button snapshots the whole card layout into a bitmap, hands it to ShareUtil with
 * its own share type code, and then dismisses. Tapping the outer click area only dismisses. The
 * image, author and content strings are fixed at construction and applied once in initView.
 */
package com.galrarix.iting.app.home.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.manger.BaseDialog;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.sdk.share.share.ShareUtil;

public class TimeManualShareDialog extends BaseDialog {

    private String image;
    private String content;
    private String author;

    private ImageView dialogTimeShareImg;//分享的图片
    private TextView dialogShartContent;//名言
    private TextView dialogShartAuthor;//名言作者
    private ImageView dialogShartIv;
    private ImageView dialogTimeShareWeixin;//微信
    private ImageView dialogTimeShareQq;//QQ
    private ImageView dialogTimeSharePyq;//朋友圈
    private ImageView dialogTimeShareSpace;//空间
    /**
     * Root of the card that is captured as the shared image, so anything drawn inside it appears
     * in the picture.
     */
    private RelativeLayout dialogTimeShareRl;//整个的布局
    RelativeLayout dialogTimeShareClickRl;//点击关闭

    private Activity mContext;


    public TimeManualShareDialog(Activity context, String image, String author, String content) {
        super(context, R.style.RC_Theme_dialog, false);
        this.image = image;
        this.author = author;
        this.content = content;
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_manual_share);

        initView();
    }

    private void initView() {
        dialogTimeShareImg = (ImageView) findViewById(R.id.dialog_time_share_img);
        dialogShartContent = (TextView) findViewById(R.id.dialog_shart_content);
        dialogShartAuthor = (TextView) findViewById(R.id.dialog_shart_author);
        dialogShartIv = (ImageView) findViewById(R.id.dialog_shart_iv);
        dialogTimeShareWeixin = (ImageView) findViewById(R.id.dialog_time_share_weixin);
        dialogTimeShareQq = (ImageView) findViewById(R.id.dialog_time_share_qq);
        dialogTimeSharePyq = (ImageView) findViewById(R.id.dialog_time_share_pyq);
        dialogTimeShareSpace = (ImageView) findViewById(R.id.dialog_time_share_space);
        dialogTimeShareRl = (RelativeLayout) findViewById(R.id.dialog_time_share_rl);
        dialogTimeShareClickRl = (RelativeLayout) findViewById(R.id.dialog_time_share_click_rl);

        RCImageShow.loadUrl(image, dialogTimeShareImg, 2);

        dialogShartContent.setText(content);

        dialogShartAuthor.setText(author);

        dialogTimeShareClickRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogTimeShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCLog.e("N3_shares", "====点击分享QQ======");
                // The bitmap is taken at tap time, so it shows whatever the card displays then,
                // including whether the image has finished loading. dismiss runs right after share
                // is started.
                new ShareUtil(mContext).setShareType(2).setImageFromBitmap(loadBitmapFromView(dialogTimeShareRl)).share();
                dismiss();
            }
        });
        dialogTimeShareWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCLog.e("N3_shares", "====点击分享WEIXIN======");

                // Same sequence as the QQ button, differing only in passing share type 0.
                new ShareUtil(mContext).setShareType(0).setImageFromBitmap(loadBitmapFromView(dialogTimeShareRl)).share();
                dismiss();
            }
        });

        dialogTimeSharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCLog.e("N3_shares", "====点击分享PYQ======");

                // Same sequence again, with share type 1.
                new ShareUtil(mContext).setShareType(1).setImageFromBitmap(loadBitmapFromView(dialogTimeShareRl)).share();
                dismiss();
            }
        });
        dialogTimeShareSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCLog.e("N3_shares", "====点击分享空间======");

                // Same sequence again, with share type 3.
                new ShareUtil(mContext).setShareType(3).setImageFromBitmap(loadBitmapFromView(dialogTimeShareRl)).share();
                dismiss();
            }
        });
    }

    /**
     * Renders a view into a new bitmap of the view's current size, returning null for a null view.
     * The view must already be laid out, because Bitmap.createBitmap throws for a width or height
     * of zero. ARGB_4444 uses 2 bytes per pixel, so a 600 by 800 card takes 960,000 bytes.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (null == v) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll offset draws the visible part of a scrolled view at the
        // bitmap's origin; e.g. with scrollY 100, content at y 100 lands on row 0.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }
}
