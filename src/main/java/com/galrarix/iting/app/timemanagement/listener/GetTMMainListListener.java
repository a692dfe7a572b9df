package com.galrarix.iting.app.timemanagement.listener;

/**
 * 时间管理主列表获取监听
 *
 */

public interface GetTMMainListListener {

    /**
     * 获取数据开始
     */
    void getDataStar();

    /**
     * 获取数据结束
     *
     * @param have  是否有数据
     * @param error 是否有错误
     */
    void getDataOver(boolean have, boolean error);
}
