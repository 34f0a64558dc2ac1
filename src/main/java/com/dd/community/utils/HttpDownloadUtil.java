package com.dd.community.utils;

/**
 * 文件下载（语音下载由service/DownLoadManager完成）
 */
public class HttpDownloadUtil {
}
