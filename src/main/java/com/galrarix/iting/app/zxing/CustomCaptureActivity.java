/*
 * Scan screen. The layout's DecoratedBarcodeView decodes once, and the result's text is posted on
 * the default EventBus as an EventZXing before the activity finishes, so callers receive it
 * through a subscriber rather than onActivityResult. The camera follows the activity: it resumes
 * in onResume and pauses in onPause.
 */
package com.galrarix.iting.app.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.galrarix.iting.R;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码界面：相机扫到一个二维码后，把内容作为 EventZXing 发出并关闭
 */
public class CustomCaptureActivity extends AppCompatActivity implements BarcodeCallback {

    private DecoratedBarcodeView barcodeView;

    public static void goActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CustomCaptureActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_capture);
        barcodeView = findViewById(R.id.custom_capture_scanner);
        // decodeSingle stops after one result, so barcodeResult runs once per scan session.
        barcodeView.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner view runs only while this screen is in front, and pause stops it again.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets first pick of each key, and keys it does not handle go to the
        // activity's default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        EventBus.getDefault().post(new EventZXing(result.getText()));
        finish();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }
}
