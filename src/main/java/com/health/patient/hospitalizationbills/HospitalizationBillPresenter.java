package com.health.patient.hospitalizationbills;

/**
 * 住院费用查询
 */
public interface HospitalizationBillPresenter {
    /**
     * 查询住院费用
     *
     * @param queryType       查询的类型
     * @param card_id         证件号
     * @param in_patient_no   住院号
     * @param deposit_flow_no 住院预交金缴费流水号
     * @param mobile          用户手机号
     * @param bill_date       账单日期
     * @param page_index      页码
     * @param page_size       每页条数
     * @param isShowProgress  是否显示加载进度
     */
    void getHospitalizatinBill(String queryType, String card_id, String in_patient_no, String deposit_flow_no, String mobile, String bill_date,int page_index,int page_size,boolean isShowProgress);
}
