package com.tencent.bugly.proguard;

/**
 * Callback pair for one upload: onUploadStart fires first, then onUploadResult reports the outcome
 * for the same type.
 */
public interface UploadCallback {
	void onUploadStart(int type);

	/**
	 * 用于上报结果回调
	 * @param type 类型
	 * @param strategyBean 服务策略
	 * @param startTs 开始时间
	 * @param endTs 结束时间
	 * @param result 结果
	 * @param resultMsg 结果信息
	 * @param url 上报 url
	 * @param uploadSize 上报大小
	 */
	void onUploadResult(int type, JceDataStruct strategyBean, long startTs, long endTs,
			boolean result, String resultMsg, String url, long uploadSize);
}
