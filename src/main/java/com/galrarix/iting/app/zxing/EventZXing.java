package com.galrarix.iting.app.zxing;

/**
 * 扫码结果：CustomCaptureActivity 扫到二维码后通过 EventBus 发出
 */
public class EventZXing {

    public String text;

    public EventZXing(String text) {
        this.text = text;
    }
}
