package com.health.patient.hosdetail;

import com.health.patient.hosdetail.news.NewHosDetailActivity;

/**
 * 医院详情 (配置 "HosDetailActivity" 时首页打开的旧名字): 与 NewHosDetailActivity 同一页面, 同样的
 * activity_title 和 hospital_info
 */
public class HosDetailActivity extends NewHosDetailActivity {
}
