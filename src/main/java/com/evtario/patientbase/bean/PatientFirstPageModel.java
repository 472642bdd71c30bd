/*
 * Plain data holder for the patient home screen: current hospital details, texts for QR and
 * bracelet scanning and the inpatient bill guide, support and assistant data, and a list of
 * Entrys. It has no behaviour beyond getters and setters. Every field stays null until it is set,
 * and the getters return the stored objects themselves rather than copies.
 */
package com.evtario.patientbase.bean;

import com.evtario.appbase.bean.Entrys;

import java.util.ArrayList;
import java.util.List;

/**
 * 病人首页: 当前医院, 扫码与账单提示, 客服与买药助手, 下发卡片
 */
public class PatientFirstPageModel {

    /**
     * The hospital fields use snake_case while the note texts below use camelCase; each accessor
     * name copies its field name exactly, so renaming a field means renaming its accessors as
     * well.
     */
    private String hospital_guid;
    private String hospital_name;
    private String hospital_image;
    private String hospital_telephone;
    /**
     * getWish_words hands back the stored list itself, so changes a caller makes to it are visible
     * through this object.
     */
    private List<String> wish_words;
    /**
     * The strings from here down to inPatientBillGuide are prompt texts for scanning and billing;
     * this class neither formats nor checks them.
     */
    private String aboutQrCode;
    private String aboutHospitalName;
    private String checkoutName;
    private String invalidQrCode;
    private String firstPageScanNote;
    private String braceletScanNote;
    private String inPatientBillGuide;
    private String customer_service_xbkp;
    /**
     * The only nested object field that is not a collection; it is null unless set.
     */
    private AssistantInfo shopping_drug_assistant_info;
    /**
     * Declared as ArrayList rather than List, unlike wish_words, so setEntrys accepts only an
     * ArrayList argument.
     */
    private ArrayList<Entrys> entrys;

    public String getHospital_guid() {
        return hospital_guid;
    }

    public void setHospital_guid(String hospital_guid) {
        this.hospital_guid = hospital_guid;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_image() {
        return hospital_image;
    }

    public void setHospital_image(String hospital_image) {
        this.hospital_image = hospital_image;
    }

    public String getHospital_telephone() {
        return hospital_telephone;
    }

    public void setHospital_telephone(String hospital_telephone) {
        this.hospital_telephone = hospital_telephone;
    }

    public List<String> getWish_words() {
        return wish_words;
    }

    public void setWish_words(List<String> wish_words) {
        this.wish_words = wish_words;
    }

    public String getAboutQrCode() {
        return aboutQrCode;
    }

    public void setAboutQrCode(String aboutQrCode) {
        this.aboutQrCode = aboutQrCode;
    }

    public String getAboutHospitalName() {
        return aboutHospitalName;
    }

    public void setAboutHospitalName(String aboutHospitalName) {
        this.aboutHospitalName = aboutHospitalName;
    }

    public String getCheckoutName() {
        return checkoutName;
    }

    public void setCheckoutName(String checkoutName) {
        this.checkoutName = checkoutName;
    }

    public String getInvalidQrCode() {
        return invalidQrCode;
    }

    public void setInvalidQrCode(String invalidQrCode) {
        this.invalidQrCode = invalidQrCode;
    }

    public String getFirstPageScanNote() {
        return firstPageScanNote;
    }

    public void setFirstPageScanNote(String firstPageScanNote) {
        this.firstPageScanNote = firstPageScanNote;
    }

    public String getBraceletScanNote() {
        return braceletScanNote;
    }

    public void setBraceletScanNote(String braceletScanNote) {
        this.braceletScanNote = braceletScanNote;
    }

    public String getInPatientBillGuide() {
        return inPatientBillGuide;
    }

    public void setInPatientBillGuide(String inPatientBillGuide) {
        this.inPatientBillGuide = inPatientBillGuide;
    }

    public String getCustomer_service_xbkp() {
        return customer_service_xbkp;
    }

    public void setCustomer_service_xbkp(String customer_service_xbkp) {
        this.customer_service_xbkp = customer_service_xbkp;
    }

    public AssistantInfo getShopping_drug_assistant_info() {
        return shopping_drug_assistant_info;
    }

    public void setShopping_drug_assistant_info(AssistantInfo shopping_drug_assistant_info) {
        this.shopping_drug_assistant_info = shopping_drug_assistant_info;
    }

    public ArrayList<Entrys> getEntrys() {
        return entrys;
    }

    public void setEntrys(ArrayList<Entrys> entrys) {
        this.entrys = entrys;
    }
}
