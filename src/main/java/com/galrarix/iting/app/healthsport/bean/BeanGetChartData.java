package com.galrarix.iting.app.healthsport.bean;

import com.galrarix.iting.bean.Bean;

/**
 * 图表数据请求：只有 actionName，没有别的参数
 */
public class BeanGetChartData extends Bean {
}
